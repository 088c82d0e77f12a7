/*
 * Shows the system bars controller for an instances state in two levels. An arity-1 instance wraps
 * a new arity-0 instance with the same state and handler through d0.h_2.d under a fixed key, and
 * passes the result to ComposableCalls.render. The arity-0 instance calls
 * SystemBarsController.show. Both levels first test the int argument: low two bits of 2 together
 * with a true B() on the composer lead to R() and an early return with nothing shown.
 */
package app.lexicon;

import adtracking.BridgeHandler;
import app.instances.InstancesState;
import app.window.SystemBarsController;

public final class DialogLambda2 implements C7.e_2 {

    public final int arity;
    public final InstancesState state;
    public final BridgeHandler holder;

    public DialogLambda2(InstancesState state, BridgeHandler holder, int arity) {
        this.arity = arity;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        switch (this.arity) {
            case 0: {
                int bits = ((Number) unused).intValue();
                V.o_2 composer2 = (V.o_2) composer;
                if ((bits & 3) == 2) {
                    if (composer2.B()) {
                        composer2.R();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                d0.c_2 cb = app.lexicon.ComposableCache.cachedLambda1;
                SystemBarsController.show(this.state, this.holder, composer2, 3456);
                break;
            }
            default: {
                int c = ((Number) unused).intValue();
                V.o_2 composer3 = (V.o_2) composer;
                // This is the same test as in arity 0, written as nested ifs. For example, 10 & 3
                // = 2 leads to checking B(), while 9 & 3 = 1 renders directly.
                if ((c & 3) == 2) {
                    if (composer3.B()) {
                        composer3.R();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                InstancesState state = this.state;
                BridgeHandler holder = this.holder;
                d0.c_2 d = d0.h_2.d(-823136615, new DialogLambda2(state, holder, 0), composer3);
                ComposableCalls.render(d, composer3, 6);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
