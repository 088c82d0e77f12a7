// Stands in for Material's clear-text end icon delegate.
package endicon;

public class ClearIconDelegate {
    public boolean shown;

    public void animateIcon(boolean show) {
        this.shown = show;
    }
}
