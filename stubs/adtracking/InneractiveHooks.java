// Stands in for the ad-quality SDK's hook set of one ad network.
package adtracking;

public class InneractiveHooks extends NetworkHooks {
}
