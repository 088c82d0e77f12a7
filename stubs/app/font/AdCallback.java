// Stands in for Compose UI text's FontFamily as a platform font provider reads it: its family name.
package app.font;

public class AdCallback {
    public final String name;

    public AdCallback(String name) {
        this.name = name;
    }
}
