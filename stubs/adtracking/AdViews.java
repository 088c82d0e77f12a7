// Stands in for the ad-quality SDK's view helpers.
package adtracking;

public final class AdViews {
    private AdViews() {
    }

    public static void reset(adviews.AdViewBase adView) {
        if (adView != null) {
            adView.reset();
        }
    }
}
