// Stands in for the ad-quality SDK's configuration.
package adtracking;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

public class AdQualityConfig {
    public ISAdQualityAdListener adListener;
}
