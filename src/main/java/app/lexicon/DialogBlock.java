/*
 * Two kinds share content and dialog. Kind 0 obtains a ThunkAction built from the dialog, reusing
 * the stored one unless the dialog changed or none was stored, and invokes content with that
 * action, the composer and 0. Any other kind hands DialogSurface.Content a block made by h_2.d
 * with a fixed key.
 */
package app.lexicon;

import android.app.Dialog;

import C7.e_2;

import C7.a_2;

import d0.c_2;

import d0.h_2;

import V.o_2;

import V.Q_2;

import V.k;

import kotlin.Unit;

import app.sequence.ThunkAction;

public final class DialogBlock implements e_2 {

    public final int kind;

    public final c_2 content;
    public final Dialog dialog;

    public DialogBlock(c_2 content, Dialog dialog, int i) {

        this.kind = i;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                o_2 composer = (o_2) p1;
                Number p2Number = (Number) p2;
                int params = p2Number.intValue();
                if ((params & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // composer.W(5004770) and composer.p(false) bracket the lookup and store of
                    // the cached action; they must stay paired.
                    composer.W(5004770);

                    Dialog dialog = this.dialog;

                    boolean changed = composer.i(dialog);
                    Object value = composer.L();

                    Q_2 empty = k.a;
                    // The action for this dialog is remembered across recompositions.
                    if (changed || value == empty) {
                        // The action is built with the dialog and the fixed value 12, then handed
                        // to composer.g0.
                        value = new ThunkAction(dialog, 12);

                        composer.g0(value);
                    }

                    a_2 thunk = (a_2) value;
                    composer.p(false);
                    Integer flags = 0;
                    content.invoke(thunk, composer, flags);
                }
                return Unit.INSTANCE;
            }
            default: {
                o_2 composer = (o_2) p1;
                Number p2Number = (Number) p2;
                int params = p2Number.intValue();
                if ((params & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Wraps a kind-0 block for the same content and dialog.
                    DialogSurface.Content(h_2.d(-895618762, new DialogBlock(content, dialog, 0), composer), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
