// Stands in for an ad SDK's placement.
package adtracking;

public class AdPlacement {
    public final String name;

    public AdPlacement(String name) {
        this.name = name;
    }
}
