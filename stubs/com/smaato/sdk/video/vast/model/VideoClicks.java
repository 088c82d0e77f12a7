// Stands in for Smaato's VAST video clicks.
package com.smaato.sdk.video.vast.model;

public class VideoClicks {
    public final Object clickThrough;

    public VideoClicks(Object clickThrough) {
        this.clickThrough = clickThrough;
    }
}
