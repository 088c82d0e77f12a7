// Stands in for the Mobile Ads SDK's NativeAdView: a frame holding the native ad's asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;
    private View bodyView;
    private View headlineView;
    private View iconView;
    private View imageView;
    private View mediaView;
    private View advertiserView;
    private View priceView;
    private View storeView;
    private View starRatingView;

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * This stub has no setters, so each getter gives null, unlike the Mobile Ads SDK, where
     * setHeadlineView and the other setters register these views.
     */
    public View getCallToActionView() { return callToActionView; }
    public View getBodyView() { return bodyView; }
    public View getHeadlineView() { return headlineView; }
    public View getIconView() { return iconView; }
    public View getImageView() { return imageView; }
    public View getMediaView() { return mediaView; }
    public View getAdvertiserView() { return advertiserView; }
    public View getPriceView() { return priceView; }
    public View getStoreView() { return storeView; }
    public View getStarRatingView() { return starRatingView; }
}
