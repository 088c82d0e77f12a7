/*
 * Draws an indicator driven by one integer. Mode 0 draws stars through showStars; any other mode
 * draws a five-segment bar. Both use the stored flags as the value and a fixed mask from
 * V.b_2.v(1).
 */
package app.lexicon;

import app.common.util.SessionHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagSetLambda implements Function2 {
    public final int mode;
    public final int flags;

    public FlagSetLambda(int flags, int changed, int mode) {
        this.mode = mode;
        // The changed constructor argument is not stored; only flags and mode are kept.
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        V.o_2 c = (V.o_2)composer;
        ((Integer)changed).getClass();
        switch(mode) {
            case 0: {
                int mask = V.b_2.v(1);
                FishingScreensKt.showStars(this.flags, c, mask);
                return Unit.INSTANCE;
            }
            default: {
                int mask = V.b_2.v(1);
                SessionHelpers.drawFiveSegmentBar(this.flags, c, mask);
                return Unit.INSTANCE;
            }
        }
    }
}
