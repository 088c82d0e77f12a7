// Stands in for Glide's digest source.
package binder;

public interface Releasable {
    Object newDigest();
}
