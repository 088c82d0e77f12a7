/*
 * List invoker that returns the resource data field of the Smaato VastCompanionScenario passed as
 * the first argument, keeping the adapter that built it.
 */
package adtracking;

import com.smaato.sdk.video.vast.model.VastCompanionScenario;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class VastCompanionResourceGetter implements ListInvoker {
    public final SmaatoAdapter owner;

    public VastCompanionResourceGetter(SmaatoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        VastCompanionScenario scenario = (VastCompanionScenario) argList.get(0);
        return scenario.resourceData;
    }
}
