// Stands in for a Dagger-built holder of an injected component's provider.
package actions;

public class FishingActions {
    public final H5.c_2 provider;

    public FishingActions(H5.c_2 provider) {
        this.provider = provider;
    }
}
