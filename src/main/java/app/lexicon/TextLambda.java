/*
 * Composable callback that draws AppUtils.SizedRemoteImage with the label, scale and two ints
 * captured at construction, and returns Unit.INSTANCE.
 */
package app.lexicon;

import C7.e_2;
import V.b_2;
import V.o_2;
import app.belrenia.ui.AppUtils;
import kotlin.Unit;

public final class TextLambda implements e_2 {
    public final String label;
    public final float scale2;
    public final int height;
    public final int width;

    public TextLambda(String label, float scale, int height, int width) {
        this.label = label;
        this.scale2 = scale;
        this.height = height;
        this.width = width;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        o_2 $composer = (o_2)o1;
        // height gets its low bit set before b_2.v, so 6 becomes 7. width is passed unchanged, and
        // the second argument is not read.
        int event = b_2.v(this.height | 1);
        int key1 = this.width;
        AppUtils.SizedRemoteImage(this.label, this.scale2, $composer, event, key1);
        return Unit.INSTANCE;
    }
}
