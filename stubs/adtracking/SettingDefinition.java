// Stands in for the ad-quality SDK's setting: a name, its key, a default and its kind.
package adtracking;

public class SettingDefinition {
    public final String name;
    public final String key;
    public final String defaultValue;
    public final String kind;

    public SettingDefinition(String name, String key, String defaultValue, String kind) {
        this.name = name;
        this.key = key;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}
