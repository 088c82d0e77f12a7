// Stands in for a Firebase core internal: whether automatic data collection is on.
package datacollection;

public final class CollectionSettings {
    public boolean enabled = true;
}
