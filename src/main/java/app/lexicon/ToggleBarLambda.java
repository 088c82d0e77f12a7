/*
 * Draws one check item by calling FishingScreensKt.showCheckItem with a stored option, its enabled
 * state and a toggle callback, using a fixed mask from V.b_2.v(1).
 */
package app.lexicon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleBarLambda implements Function2 {
    public final ChoiceOption filters;
    public final boolean enabled;
    public final Function0 onToggle;

    /**
     * The flags argument is not stored, so the mask in invoke never depends on it.
     */
    public ToggleBarLambda(ChoiceOption filters, boolean enabled, Function0 onToggle, int flags) {
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.filters = filters;
        this.enabled = enabled;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        V.o_2 c = (V.o_2)composer;
        ((Integer)changed).getClass();
        int mask = V.b_2.v(1);
        ChoiceOption filters = this.filters;
        d0.c_2 label = ComposableCache.cachedLambda1;
        Function0 listener = this.onToggle;
        // onToggle is cast to C7.a_2 here and must really be that type, or the call throws.
        FishingScreensKt.showCheckItem(filters, this.enabled, (C7.a_2) listener, c, mask);
        return Unit.INSTANCE;
    }
}
