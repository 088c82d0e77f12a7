/*
 * List invoker that unregisters the LevelPlay impression data listener passed as the first
 * argument; it returns null because the call is made only for its side effect.
 */
package adtracking;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class ImpressionListenerRemover implements ListInvoker {
    public final LevelPlayAdapter owner;

    public ImpressionListenerRemover(LevelPlayAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        LevelPlayImpressionDataListener listener = (LevelPlayImpressionDataListener) argList.get(0);
        LevelPlay.removeImpressionDataListener(listener);
        return null;
    }
}
