// Stands in for the ad-quality SDK's controller: its configuration holds the app's ad listener.
package adtracking;

public class AdQualityController {
    public final AdQualityConfig config;

    public AdQualityController(AdQualityConfig config) {
        this.config = config;
    }
}
