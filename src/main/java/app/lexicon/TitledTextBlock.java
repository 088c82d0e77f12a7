/*
 * Passes a cached PlaceholderImageFactory and a modifier built from height and a stored width to
 * androidx.compose.ui.viewinterop.a_2.b. A state holding width is created and cached, then rebuilt
 * when text or width changes. The factory is cached likewise and rebuilt when text, the state or
 * width changes. Each cache step sits inside its own composer.W and composer.p(false) pair.
 */
package app.lexicon;

import C7.e_2;

import C7.c_2;

import V.o_2;

import V.W_2;

import V.Q_2;

import V.k;

import V.b_2;

import a1.f_2;

import h0.m_2;

import h0.p_2;

import kotlin.Unit;

public final class TitledTextBlock implements e_2 {

    public final String text;
    public final float width;
    public final float height;

    public TitledTextBlock(String text, float width, float height) {

        this.text = text;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        o_2 composer = (o_2) p1;
        Number p2Number = (Number) p2;
        int params = p2Number.intValue();
        if ((params & 3) == 2 && composer.B()) {
            composer.R();
        } else {
            params = -1633490746;
            composer.W(params);

            String text = this.text;

            boolean changed = composer.g(text);
            float width = this.width;

            boolean changed2 = composer.d(width);
            changed |= changed2;
            Object value = composer.L();

            Q_2 empty = k.a;
            // Otherwise the stored state is reused, keeping whatever value it currently holds.
            if (changed || value == empty) {
                f_2 size = new f_2(width);

                value = b_2.p(size);

                composer.g0(value);
            }

            W_2 state = (W_2) value;
            composer.p(false);

            float height = this.height;

            // The width used for sizing comes from the state's current value rather than the width
            // field, so it can differ once the state holds another value.
            float ratio = ((f_2) state.getValue()).a;
            m_2 modifier = m_2.a;

            p_2 sized = androidx.compose.foundation.layout.c_2.i(modifier, height, ratio);

            composer.W(-1746271574);

            changed = composer.g(text);

            boolean changed2_2 = composer.g(state);

            changed = changed2_2 | changed;
            boolean changed3 = composer.d(width);

            changed |= changed3;
            value = composer.L();

            if (changed || value == empty) {
                value = new PlaceholderImageFactory(text, state, width);

                composer.g0(value);
            }

            c_2 factory = (c_2) value;
            composer.p(false);

            androidx.compose.ui.viewinterop.a_2.b(factory, sized, null, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
