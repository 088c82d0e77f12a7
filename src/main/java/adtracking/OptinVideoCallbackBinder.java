/*
 * List invoker that sets the callback given as the second argument on the Presage opt-in video
 * given as the first; it returns null since only the side effect matters.
 */
package adtracking;

import game.fishing.FishingBridge;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.ArrayList;

public final class OptinVideoCallbackBinder implements ListInvoker {
    public final OguryAdapter owner;

    public OptinVideoCallbackBinder(OguryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        PresageOptinVideo video = (PresageOptinVideo) argList.get(0);
        // Both arguments must be present; a list shorter than two throws
        // IndexOutOfBoundsException.
        PresageOptinVideoCallback callback = (PresageOptinVideoCallback) argList.get(1);
        video.setOptinVideoCallback(callback);
        return null;
    }
}
