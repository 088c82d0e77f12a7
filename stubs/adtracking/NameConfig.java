// Stands in for the ad-quality SDK's naming settings of a tracking state.
package adtracking;

public class NameConfig {
    public final String name;
    public final boolean flag;

    public NameConfig(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
