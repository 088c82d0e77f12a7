// Stands in for Compose UI text's FontFamily as a font request holds it.
package app.font;

public class FishItem extends AdCallback {
    public FishItem(String name) {
        super(name);
    }
}
