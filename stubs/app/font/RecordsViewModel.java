// Stands in for Compose UI text's font list loader: its typeface once loaded.
package app.font;

public class RecordsViewModel {
    public boolean loaded;
    private Object value;

    public RecordsViewModel(Object value, boolean loaded) {
        this.value = value;
        this.loaded = loaded;
    }

    public Object getValue() {
        return value;
    }

    /** Resumes a suspended load; the typeface is already at hand. */
    public Object resume(ResolveContinuation continuation) {
        return value;
    }
}
