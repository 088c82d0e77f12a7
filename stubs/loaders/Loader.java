// Stands in for Glide's ModelLoader as a multi-model factory builds it.
package loaders;

public interface Loader extends ModelLoader {
}
