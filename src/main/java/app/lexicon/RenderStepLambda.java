/*
 * Stores a label, width, height and flags, then draws the label through
 * ComposableStrings.renderText when invoked. The change mask comes from the stored flags with bit
 * 0 set.
 */
package app.lexicon;

import app.widgets.ComposableStrings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderStepLambda implements Function2 {
    public final int flags;
    public final String label;
    public final int width;
    public final int height;

    public RenderStepLambda(int flags, int width, String label, int height) {
        // The fields are filled by argument position, not by name: the first argument becomes
        // width, the second becomes height, the fourth becomes flags, and label is the third.
        this.label = label;
        this.width = flags;
        this.height = width;
        this.flags = height;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        V.o_2 c = (V.o_2)composer;
        ((Integer)changed).intValue();
        int realChanged = V.b_2.v(this.flags | 1);
        ComposableStrings.renderText(this.label, this.width, this.height, c, realChanged);
        return Unit.INSTANCE;
    }
}
