// Stands in for Smaato's VAST media file scenario.
package com.smaato.sdk.video.vast.model;

public class VastMediaFileScenario {
    public final VideoClicks videoClicks;

    public VastMediaFileScenario(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }
}
