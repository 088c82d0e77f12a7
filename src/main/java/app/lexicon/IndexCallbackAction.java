/*
 * Defers a ListCallbacks call for a fixed index: kinds 0 and 1 both call onScroll, kind 2 calls
 * onSelect, and any other kind calls onRemove.
 */
package app.lexicon;

import C7.a_2;

import kotlin.Unit;

public final class IndexCallbackAction implements a_2 {

    public final int kind;

    public final ListCallbacks callbacks;
    public final int index;

    public IndexCallbackAction(ListCallbacks callbacks, int index, int i) {

        this.kind = i;
        this.callbacks = callbacks;
        this.index = index;
    }

    @Override
    public final Object invoke() {

        // kind is fixed at construction, so each instance always makes the same call with the same
        // index.
        switch (kind) {
            case 0:
                callbacks.onScroll(index);
                return Unit.INSTANCE;
            case 1:
                callbacks.onScroll(index);
                return Unit.INSTANCE;
            case 2:
                callbacks.onSelect(index);
                return Unit.INSTANCE;
            default:
                callbacks.onRemove(index);
                return Unit.INSTANCE;
        }
    }
}
