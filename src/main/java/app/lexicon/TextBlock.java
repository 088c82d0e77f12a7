/*
 * Captures the arguments for ComposeComponents.showChip and, on invoke, passes them with the
 * composer from p1. Only startFlags is transformed, through b_2.v after setting bit 0, while
 * endFlags goes through unchanged. p2 is not read.
 */
package app.lexicon;

import C7.a_2;

import C7.e_2;

import V.o_2;

import V.b_2;

import kotlin.Unit;

public final class TextBlock implements e_2 {

    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final a_2 action;
    public final int startFlags;
    public final int endFlags;

    public TextBlock(int startFlags, int endFlags, a_2 action, String label, boolean enabled, boolean selected) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.action = action;
        this.startFlags = startFlags;
        this.endFlags = endFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        int startFlagsJoined = startFlags | 1;
        o_2 _composer = (o_2) p1;

        int v = b_2.v(startFlagsJoined);
        int endFlags = this.endFlags;
        a_2 action = this.action;
        String label = this.label;
        boolean enabled = this.enabled;
        boolean selected = this.selected;

        // The call order differs from the constructor's: flags first, then action, composer,
        // label, enabled and selected.
        ComposeComponents.showChip(v, endFlags, action, _composer, label, enabled, selected);
        return Unit.INSTANCE;
    }
}
