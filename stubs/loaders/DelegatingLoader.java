// Stands in for Glide's loader that hands on to a source's loaders; kind tells which model it loads.
package loaders;

public class DelegatingLoader implements ModelLoader {
    public final LoaderSource source;
    public final int kind;

    public DelegatingLoader(LoaderSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
