// Stands in for the ad-quality SDK's base of its per-network hook sets.
package adtracking;

public class NetworkHooks {
}
