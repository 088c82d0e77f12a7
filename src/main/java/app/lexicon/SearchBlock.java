/*
 * Holds the arguments for ComposeComponents.showIconBadge, namely query text, start, end, two
 * flags, a count and the onChange and onSubmit callbacks, and passes them on invoke with the
 * composer from p1 and b_2.v(flags | 1). Both kind values run the same call, and p2 is not read.
 */
package app.lexicon;

import C7.e_2;

import C7.f_2;

import C7.g_2;

import V.o_2;

import V.b_2;

import kotlin.Unit;

public final class SearchBlock implements e_2 {

    public final int kind;

    public final String query;
    public final boolean flagA;
    public final boolean flagB;
    public final int start;
    public final int end;
    public final int count;
    public final f_2 onChange;
    public final g_2 onSubmit;
    public final int flags;

    /**
     * The order query, start, end, flagA, flagB, count, onChange, onSubmit matches the order later
     * passed to showIconBadge; flags and kind are consumed here instead.
     */
    public SearchBlock(String query, int start, int end, boolean flagA, boolean flagB, int count, f_2 onChange, g_2 onSubmit, int flags, int kind) {
        this.kind = kind;
        this.query = query;
        this.start = start;
        this.end = end;
        this.flagA = flagA;
        this.flagB = flagB;
        this.count = count;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                o_2 composer = (o_2) p1;
                // flags | 1 sets bit 0, e.g. 4 becomes 5.
                int v = b_2.v(flags | 1);
                f_2 block = onChange;
                g_2 slot = onSubmit;
                String query = this.query;
                int start = this.start;
                int end = this.end;
                boolean flagA = this.flagA;
                boolean flagB = this.flagB;
                int count = this.count;
                ComposeComponents.showIconBadge(query, start, end, flagA, flagB, count, block, slot, composer, v);
                break;
            default:
                composer = (o_2) p1;
                v = b_2.v(flags | 1);
                block = onChange;
                slot = onSubmit;
                query = this.query;
                start = this.start;
                end = this.end;
                flagA = this.flagA;
                flagB = this.flagB;
                count = this.count;
                ComposeComponents.showIconBadge(query, start, end, flagA, flagB, count, block, slot, composer, v);
        }
        return Unit.INSTANCE;
    }
}
