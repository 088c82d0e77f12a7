package app.lexicon;

import C7.a_2;

import o7.x_2;

public final class SimpleCallbackAction implements a_2 {

    public final int kind;

    public final ListCallbacks callbacks;

    public SimpleCallbackAction(ListCallbacks callbacks, int i) {
        this.kind = i;
        this.callbacks = callbacks;
    }

    /**
     * Kinds 0 and 1 both call onShow and 2 calls onDismiss. Any other kind calls onReset.
     */
    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                callbacks.onShow();
                return x_2.a;
            case 1:
                callbacks.onShow();
                return x_2.a;
            case 2:
                callbacks.onDismiss();
                return x_2.a;
            default:
                callbacks.onReset();
                return x_2.a;
        }
    }
}
