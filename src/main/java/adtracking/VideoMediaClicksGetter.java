/*
 * List invoker that returns the video clicks field of the Smaato VastMediaFileScenario passed as
 * the first argument, holding the adapter that created it.
 */
package adtracking;

import com.smaato.sdk.video.vast.model.VastMediaFileScenario;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class VideoMediaClicksGetter implements ListInvoker {
    public final SmaatoAdapter owner;

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        VastMediaFileScenario scenario = (VastMediaFileScenario) argList.get(0);
        return scenario.videoClicks;
    }

    public VideoMediaClicksGetter(SmaatoAdapter owner) {
        this.owner = owner;
    }
}
