// Stands in for AppCompat's PanelFeatureState: the feature id and its menu.
package panels;

public class PanelState {
    public int featureId;
    public menu.AppMenu menu;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
