/*
 * List invoker that returns the Presage singleton whatever its arguments, holding the Ogury
 * adapter that created it.
 */
package adtracking;

import io.presage.Presage;

import java.util.ArrayList;

import game.fishing.FishingBridge;

public final class PresageInstanceGetter implements ListInvoker {
    public final OguryAdapter owner;

    public PresageInstanceGetter(OguryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList argList, FishingBridge obj) {
        return Presage.getInstance();
    }
}
