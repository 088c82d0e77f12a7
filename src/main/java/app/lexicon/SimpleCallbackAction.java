/*
 * Defers a no-argument ListCallbacks call chosen by kind: 0 and 1 call onShow, 2 calls onDismiss,
 * any other value calls onReset; invoke returns Unit.INSTANCE.
 */
package app.lexicon;

import C7.a_2;

import kotlin.Unit;

public final class SimpleCallbackAction implements a_2 {

    public final int kind;

    public final ListCallbacks callbacks;

    public SimpleCallbackAction(ListCallbacks callbacks, int i) {
        // kind is fixed here, so one instance always makes the same call.
        this.kind = i;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                callbacks.onShow();
                return Unit.INSTANCE;
            case 1:
                callbacks.onShow();
                return Unit.INSTANCE;
            case 2:
                callbacks.onDismiss();
                return Unit.INSTANCE;
            default:
                callbacks.onReset();
                return Unit.INSTANCE;
        }
    }
}
