/*
 * A Function0 that writes a fixed boolean into a Compose MutableState, so one class serves as both
 * the "set" and the "clear" callback for the same flag.
 */
package app.lexicon;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sets a boolean state to {@code true} in mode 0 and to {@code false} otherwise. */
public final class FlagSetterAction implements Function0 {
    public final int mode;
    public final MutableState flag;

    public FlagSetterAction(MutableState flag, int mode) { this.mode = mode; this.flag = flag; }

            @Override
            public Object invoke() {
                switch (this.mode) {
                    case 0:
                        this.flag.setValue(true);
                        return Unit.INSTANCE;
                    // Every mode other than 0, including negative values, clears the flag.
                    default:
                        this.flag.setValue(false);
                        return Unit.INSTANCE;
                }
            }
}
