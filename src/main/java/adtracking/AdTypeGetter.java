/*
 * List invoker that returns the ad type of the CampaignEx passed as the first argument; it keeps a
 * reference to the Mintegral adapter that built it.
 */
package adtracking;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class AdTypeGetter implements ListInvoker {
    public final MintegralAdapter owner;

    public AdTypeGetter(MintegralAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        CampaignEx campaign = (CampaignEx) argList.get(0);
        return campaign.getAdType();
    }
}
