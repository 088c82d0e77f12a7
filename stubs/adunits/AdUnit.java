// Stands in for an ad unit of the Mobile Ads SDK: its id and listener.
package adunits;

import com.google.android.gms.ads.AdListener;

public class AdUnit {
    private final String adUnitId;
    private AdListener adListener;

    public AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
