// Stands in for Glide's loader keyed by a key source; kind tells the model.
package loaders;

public class KeyedLoader implements Loader {
    public final LoaderKeySource source;
    public final int kind;

    public KeyedLoader(LoaderKeySource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
