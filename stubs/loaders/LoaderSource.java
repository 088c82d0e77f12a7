// Stands in for Glide's source of loaders.
package loaders;

public interface LoaderSource {
}
