/*
 * Holds every argument a records filter panel needs and, when invoked, passes them to
 * FishingScreensKt.showRecordsPanel with the composer. The change mask comes from the stored flags
 * and not from the changed argument, which is only checked to be an Integer.
 */
package app.lexicon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterPanelLambda implements Function2 {
    public final int flags;
    public final ProfileState presenter;
    public final d0.c_2 modifier;
    public final Function1 onChange;
    public final Function0 leading;
    public final Function0 start;
    public final Function0 end;

    public FilterPanelLambda(ProfileState presenter, d0.c_2 modifier, Function1 onChange, Function0 leading, Function0 start, Function0 end, int flags) {
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        this.presenter = presenter;
        this.modifier = modifier;
        this.onChange = onChange;
        this.leading = leading;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        V.o_2 c = (V.o_2)composer;
        ((Integer)changed).getClass();
        // Low bit set before conversion: flags 4 becomes 5, and flags 5 stays 5.
        int mask = V.b_2.v(this.flags | 1);
        ProfileState state = this.presenter;
        d0.c_2 label = ComposableCache.cachedLambda1;
        d0.c_2 modifier = this.modifier;
        Function1 onChange = this.onChange;
        Function0 pos = this.leading;
        Function0 neg = this.start;
        Function0 neutral = this.end;
        // The Function1 and the three Function0 values are cast to C7.c_2 and C7.a_2 here. They
        // must really be those types, or this line throws. leading, start and end go in as the
        // 4th, 5th and 6th arguments, in that order.
        FishingScreensKt.showRecordsPanel(state, modifier, (C7.c_2) onChange, (C7.a_2) pos, (C7.a_2) neg, (C7.a_2) neutral, c, mask);
        return Unit.INSTANCE;
    }
}
