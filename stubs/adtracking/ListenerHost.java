// Stands in for an ad-quality SDK internal: the host whose listeners are tracked.
package adtracking;

public interface ListenerHost {
}
