// Stands in for an ad-quality SDK internal: an object whose calls are tracked through a proxy.
package adtracking;

public interface ProxyTarget {
}
