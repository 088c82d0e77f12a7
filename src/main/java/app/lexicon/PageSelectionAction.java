/*
 * Passes an InkChip key to a Function1 callback. The constructor's argument order picks the mode.
 * Mode 0 always forwards the key, while mode 1 forwards it only when the chip is enabled.
 */
package app.lexicon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageSelectionAction implements Function0 {
    public final int mode;
    public final InkChip holder;
    public final Function1 callback;

    /**
     * Holder first gives mode 1, which checks enabled; callback first gives mode 0, which does
     * not.
     */
    public PageSelectionAction(InkChip holder, Function1 callback) {
        this.mode = 1;
        this.holder = holder;
        this.callback = callback;
    }

    public PageSelectionAction(Function1 callback, InkChip holder) {
        this.mode = 0;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // The key is read when invoke runs, not at construction, so later changes to the
                // chip's key are seen.
                String key = this.holder.key;
                this.callback.invoke(key);
                return Unit.INSTANCE;
            }
            default: {
                InkChip key = this.holder;
                if(key.enabled) {
                    String a = key.key;
                    this.callback.invoke(a);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
