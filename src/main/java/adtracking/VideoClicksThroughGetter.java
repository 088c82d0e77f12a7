/*
 * List invoker that returns the click-through field of the Smaato VideoClicks passed as the first
 * argument, holding the adapter that created it.
 */
package adtracking;

import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class VideoClicksThroughGetter implements ListInvoker {
    public final SmaatoAdapter owner;

    public VideoClicksThroughGetter(SmaatoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        VideoClicks clicks = (VideoClicks) argList.get(0);
        return clicks.clickThrough;
    }
}
