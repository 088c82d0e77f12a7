// Stands in for the ad-quality SDK's holder of a tracked ad view.
package adtracking;

public class AdViewHolder {
    public final adviews.AdViewBase adView;

    public AdViewHolder(adviews.AdViewBase adView) {
        this.adView = adView;
    }
}
