// Stands in for an ad SDK's base ad view: active while shown.
package adviews;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewBase extends FrameLayout {
    public boolean active;
    private String adUnitId;
    private Object adSize;
    private com.google.android.gms.ads.AdListener adListener;

    public AdViewBase(Context context) {
        super(context);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Object getAdSize() {
        return adSize;
    }

    public com.google.android.gms.ads.AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(com.google.android.gms.ads.AdListener adListener) {
        this.adListener = adListener;
    }

    public void reset() {
        removeAllViews();
    }
}
