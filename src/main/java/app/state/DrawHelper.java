/*
 * Offers a shared false BooleanValue, a routine that draws each item of items.h in list order, and
 * one that sets a TextPaint's alpha from a 0 to 1 fraction.
 */
package app.state;

import O0.p_2;
import O0.r_2;

import Z0.l_2;

import android.text.TextPaint;

import java.util.ArrayList;

import o0.F_2;
import o0.k;
import o0.m_2;

public abstract class DrawHelper {

    public static final BooleanValue emptyState;

    static {
        BooleanValue state = new BooleanValue(false);
        emptyState = state;
    }

    public static final void drawItems(p_2 items, m_2 canvas,
            k context, float f, F_2 filter,
            l_2 insets, q0.e_2 clip) {
        ArrayList list = items.h;
        int count = list.size();
        int i = 0;
        while (i < count) {
            r_2 item = (r_2) list.get(i);
            item.a.g(canvas, context, f, filter, insets, clip);
            float y = item.a.b();
            // canvas.l gets 0 and the item's b() value after each item is drawn, before the next
            // one.
            canvas.l(0.0f, y);
            i++;
        }
    }

    public static final void applyAlpha(TextPaint paint, float f) {
        if (!Float.isNaN(f)) {
            // NaN leaves the alpha unchanged; other values are clamped to 0 to 1 and scaled, e.g.
            // 0.5 gives round(127.5) = 128 and 1.7 gives 255.
            float min = f < 0.0f ? 0.0f : f;

            float max = min > 1.0f ? 1.0f : min;

            int alpha = 255;
            float value = max * alpha;
            int rounded = Math.round(value);
            paint.setAlpha(rounded);
        }
    }
}
