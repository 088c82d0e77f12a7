/*
 * Forwards delay, content and scope to ComposeComponents.showCard with the composer from p1, b_2.v
 * of flags with bit 0 set, and extraFlags unchanged; p2 is not read.
 */
package app.lexicon;

import C7.e_2;

import d0.c_2;

import V.o_2;

import V.b_2;

import kotlin.Unit;

public final class TimedBlock implements e_2 {

    public final c_2 scope;
    public final e_2 content;
    public final long delay;
    public final int flags;
    public final int extraFlags;

    public TimedBlock(long delay, e_2 content, c_2 scope, int flags, int extraFlags) {
        this.delay = delay;
        this.content = content;
        this.scope = scope;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        int flags = 1;
        // E.g. flags 0 gives 1, and flags 3 stays 3, before b_2.v.
        int flagsJoined = flags | this.flags;
        o_2 composer = (o_2) p1;

        int v = b_2.v(flagsJoined);
        int e1 = extraFlags;
        c_2 c2 = scope;
        e_2 content = this.content;
        long delay = this.delay;
        ComposeComponents.showCard(delay, content, c2, composer, v, e1);
        return Unit.INSTANCE;
    }
}
