/*
 * Maps a placement type name from the first argument to a HyprMX PlacementType, returning null for
 * any name it does not recognise.
 */
package adtracking;

import com.hyprmx.android.sdk.placement.PlacementType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class PlacementTypeResolver implements ListInvoker {
    public final HyprMXAdapter owner;

    public PlacementTypeResolver(HyprMXAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        String name = (String) argList.get(0);
        String t = name;
        // switchOn starts at 0, which selects REWARDED, so the 543046670 branch only needs to
        // reset it on a mismatch.
        int switchOn = 0;
        // Switching on hashCode first and then confirming with equals guards against different
        // strings that share a hash; any mismatch sets switchOn to -1.
        switch (t.hashCode()) {
            case -1617199657: {
                if (!t.equals(StringFog.decrypt("", ""))) {
                    switchOn = -1;
                    break;
                }
                switchOn = 2;
                break;
            }
            default: {
                switchOn = -1;
                break;
            }
            case -65580248: {
                if (t.equals(StringFog.decrypt("", ""))) {
                    switchOn = 3;
                } else {
                    switchOn = -1;
                }
                break;
            }
            case 543046670: {
                if (!t.equals(StringFog.decrypt("", ""))) {
                    switchOn = -1;
                }
                break;
            }
            case -1372958932: {
                if (!t.equals(StringFog.decrypt("", ""))) {
                    switchOn = -1;
                    break;
                }
                switchOn = 1;
            }
        }
        // -1 returns null; 1, 2 and 3 return INTERSTITIAL, INVALID and NOT_INITIALIZED, and 0
        // falls through to REWARDED.
        switch (switchOn) {
            default: {
                return null;
            }
            case 3: {
                return PlacementType.NOT_INITIALIZED;
            }
            case 2: {
                return PlacementType.INVALID;
            }
            case 1: {
                return PlacementType.INTERSTITIAL;
            }
            case 0: 
        }
        return PlacementType.REWARDED;
    }
}
