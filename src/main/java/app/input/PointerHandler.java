/*
 * Builds one of two pointer-input handlers for a Compose PointerInputScope, chosen by kind when
 * the object is built. Both wrap the stored block in a handler object and pass it, with the
 * caller's continuation, to the scope's A0 (kind 0) or to X0.b (other kinds). The outcome is then
 * reduced to either the suspension marker or Unit, so a caller never sees any other value.
 */
package app.input;

import A.X0;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final C7.c_2 block;

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // Only 0 selects the first branch; every other kind falls to the default.
        switch (kind) {
            case 0:
                Q.x_2 handler = new Q.x_2(this.block, null);
                Object result = ((x0.F_2) scope).A0(handler, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                return result != suspended ? unit : result;
            default:
                Object gestureResult = X0.b(scope, new z.c_2(this.block, null), continuation);
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                if (gestureResult != suspended2) {
                    gestureResult = unit2;
                }
                return gestureResult == suspended2 ? gestureResult : unit2;
        }
    }

    public PointerHandler(C7.c_2 block, int i) {
        this.kind = i;
        this.block = block;
    }
}
