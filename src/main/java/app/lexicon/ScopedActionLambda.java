/*
 * Draws one of two screens from stored values, chosen by the constructor used. Mode 0 calls
 * SystemBarsController.FishingTourContent with a code, a lexicon group, an instances state and a
 * BridgeHandler. Mode 1 calls ComposeHelpers.BackgroundCard with a string, a code, a C7.g_2 slot
 * and content. Both pass the stored flags with bit 0 set through V.b_2.v.
 */
package app.lexicon;

import adtracking.BridgeHandler;
import app.compose.util.ComposeHelpers;
import app.instances.InstancesState;
import app.window.SystemBarsController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedActionLambda implements Function2 {
    public final int mode;
    public final int code;
    public final int flags;
    /**
     * source, handler and host are untyped because their types differ by mode. Each case casts
     * them back to what its constructor stored.
     */
    public final Object source;
    public final Object handler;
    public final Object host;

    /**
     * Mode 0 stores a LexiconGroup, an InstancesState and a BridgeHandler in source, handler and
     * host.
     */
    public ScopedActionLambda(int code, LexiconGroup source, InstancesState handler,
                              BridgeHandler host, int flags) {
        this.mode = 0;
        d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
        d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
        this.code = code;
        this.source = source;
        this.handler = handler;
        this.host = host;
        this.flags = flags;
    }

    /**
     * Mode 1 stores a title string, a C7.g_2 and a d0.c_2 content in the same three slots.
     */
    public ScopedActionLambda(String source, int code, C7.g_2 handler, d0.c_2 host, int flags) {
        this.mode = 1;
        this.source = source;
        this.code = code;
        this.handler = handler;
        this.host = host;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        final Object source = this.source;
        final Object host = this.host;
        final Object handler = this.handler;
        final int flags = this.flags;
        switch (this.mode) {
            case 0: {
                V.o_2 c = (V.o_2)composer;
                ((Integer)changed).getClass();
                // With flags 6 the value passed on is v(7); with flags 7 it stays v(7).
                int realChanged = V.b_2.v(flags | 1);
                d0.c_2 defaultLambda = ComposableCache.cachedLambda1;
                d0.c_2 defaultLambda2 = ComposableCache.cachedLambda1;
                SystemBarsController.FishingTourContent(this.code, (LexiconGroup)source, (InstancesState)handler, (BridgeHandler)host, c, realChanged);
                return unit;
            }
            default: {
                V.o_2 c = (V.o_2)composer;
                ((Integer)changed).getClass();
                int realChanged = V.b_2.v(flags | 1);
                C7.g_2 slot = (C7.g_2)handler;
                d0.c_2 content = (d0.c_2)host;
                // code follows the title, the same position it takes in the mode-1 constructor.
                ComposeHelpers.BackgroundCard((String)source, this.code, slot, content, c, realChanged);
                return unit;
            }
        }
    }
}
