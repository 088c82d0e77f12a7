/*
 * Picks one of three branches after the params guard. With a title, content receives the title,
 * the composer and 0. With an empty title and a non-zero size, footer receives the size, flags -
 * 16, the composer and 0. With neither, nothing is passed on. Each branch calls composer.W with
 * its own constant, and composer.p(false) follows whichever ran.
 */
package app.lexicon;

import C7.e_2;

import C7.f_2;

import C7.g_2;

import V.o_2;

import kotlin.Unit;

public final class TitledBlock implements e_2 {

    public final f_2 content;
    public final String title;
    public final int size;
    public final int flags;
    public final g_2 footer;

    public TitledBlock(String title, f_2 content, int size, g_2 footer, int flags) {
        this.title = title;
        this.content = content;
        this.size = size;
        this.footer = footer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 _composer = (o_2) p1;
        Number p2Number = (Number) p2;
        int params = p2Number.intValue();
        if ((params & 3) == 2 && _composer.B()) {
            _composer.R();
        } else {
            // A non-empty title is shown; otherwise the footer is shown for a non-zero size.
            String title = this.title;
            // title.length() throws NullPointerException on a null title, so callers must pass a
            // string.
            if (title.length() > 0) {
                _composer.W(-1295531547);
                Integer intParam3 = Integer.valueOf(0);
                f_2 content = this.content;
                content.invoke(title, _composer, intParam3);
            } else {
                int size = this.size;
                if (size != 0) {
                    _composer.W(-1295530290);
                    g_2 slot = this.footer;
                    Integer intSize = Integer.valueOf(size);
                    // E.g. flags 48 passes 32 to the footer; flags 10 passes -6.
                    Integer intDiff = Integer.valueOf(this.flags - 16);
                    Integer intParam5 = Integer.valueOf(0);
                    slot.invoke(intSize, intDiff, _composer, intParam5);
                } else {
                    _composer.W(-1506710260);
                }
            }
            _composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
