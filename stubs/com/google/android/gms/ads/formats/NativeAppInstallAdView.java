// Stands in for the Mobile Ads SDK's old NativeAppInstallAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
    private View mediaView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public View getMediaView() {
        return mediaView;
    }
}
