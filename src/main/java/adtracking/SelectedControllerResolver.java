/*
 * Resolver that takes the unit controller passed as the first argument and returns its selected
 * content controller. The owner is only touched by getClass, which throws NullPointerException
 * when it is null. The adapter argument is not used.
 */
package adtracking;

import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.util.ArrayList;

public final class SelectedControllerResolver implements ArgResolver {

    public final InneractiveHooks owner;

    @Override
    public final Object resolve(ArrayList arrayList, game.fishing.FishingBridge adapter) {
        InneractiveUnitController unitController = (InneractiveUnitController) arrayList.get(0);
        owner.getClass();
        return unitController.getSelectedContentController();
    }

    public SelectedControllerResolver(InneractiveHooks owner) {
        this.owner = owner;
    }
}
