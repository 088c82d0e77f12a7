/*
 * Draws two text lines, both in the same colour, from texts held in a HomeState. Kind 0 uses the
 * header and label texts, and any other kind uses the hint and caption texts. The first line also
 * gets a font weight, and the second line gets a modifier that gives it top padding. The whole
 * block is skipped when Compose says nothing changed.
 */
package app.lexicon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-line text block (a larger first line and a smaller second line with top padding)
 * filled from the {@link HomeState} texts; {@code kind} selects which pair of texts.
 */
public final class ScoreListComposable implements Function2 {
    public final HomeState model;
    public final int kind;

    public ScoreListComposable(HomeState model, int kind) { this.kind = kind; this.model = model; }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skipping requires the force bit to be clear and the next bit to be set, and the composer
        // must be in skipping mode. With changed 2, the block is skipped and the earlier output
        // kept. With 3 or 0, both lines are drawn again.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Kind 0 uses headerText and labelText. Any other kind uses hintText and captionText,
            // with identical styling.
            switch (kind) {
                case 0: {
                    HomeState s = this.model;
                    String label = (String) s.headerText.getValue();
                    long color = o0.o_2.c;
                    S0.t_2 weight = S0.t_2.s;
                    S.u0_2.b(label, null, color, Y3.h_2.z(15), weight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                    String label2 = (String) s.labelText.getValue();
                    S.u0_2.b(label2, androidx.compose.foundation.layout.b_2.h(h0.m_2.a, 0.0f, 8, 0.0f, 0.0f, 13), color, Y3.h_2.z(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056);
                    break;
                }
                default: {
                    HomeState s = this.model;
                    String label = (String) s.hintText.getValue();
                    long color = o0.o_2.c;
                    S0.t_2 weight = S0.t_2.s;
                    S.u0_2.b(label, null, color, Y3.h_2.z(15), weight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                    String label2 = (String) s.captionText.getValue();
                    S.u0_2.b(label2, androidx.compose.foundation.layout.b_2.h(h0.m_2.a, 0.0f, 8, 0.0f, 0.0f, 13), color, Y3.h_2.z(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
