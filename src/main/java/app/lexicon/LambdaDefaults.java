/*
 * Two more shared c_2 wrappers: one around StandingSlotLambda.slot18 and one around
 * IconLambda.emptyIcon, which draws nothing.
 */
package app.lexicon;

import d0.c_2;

public abstract class LambdaDefaults {
    public static final c_2 slotLambda =
            new c_2(1516016708, StandingSlotLambda.slot18, false);
    public static final c_2 emptyIconLambda =
            new c_2(-2056399176, IconLambda.emptyIcon, false);
}
