/*
 * Passes a FormState and a LoginRef to SessionScreenKt, with mode choosing the drawing call in
 * invoke. The three-argument constructor delegates with 0 for the extra int. Because both
 * constructors store owner and config the same way for every mode, mode matters only in invoke.
 */
package app.lexicon;

import app.client.ui.LoginRef;

public final class ScreenContentLambda implements C7.e_2 {

    public final int mode;

    public final FormState owner;
	public final LoginRef config;

    /**
     * Both switch branches assign owner and config identically. Java needs final fields set on
     * every path, so any new branch must assign both as well.
     */
    public ScreenContentLambda(FormState owner, LoginRef config, int unused, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                d0.c_2 ph = ComposableDefaults.placeholder;
                d0.c_2 ph2 = ComposableDefaults.placeholder;
                d0.c_2 ph3 = ComposableDefaults.placeholder;
                d0.c_2 ph4 = ComposableDefaults.placeholder;
                this.owner = owner;
                this.config = config;
                break;
            }
            default: {
                this.owner = owner;
                this.config = config;
                break;
            }
        }
    }

    /** The login screen's form content: mode 0 draws the action buttons, any other mode the form. */
    public ScreenContentLambda(FormState owner, LoginRef config, int mode) {
        this(owner, config, 0, mode);
    }

	@Override
	public final Object invoke(Object composer, Object changed) {
		Object out = kotlin.Unit.INSTANCE;
		LoginRef cfg = this.config;
		FormState vm = this.owner;
        int mode = this.mode;
		V.o_2 act = (V.o_2) composer;
        ((Integer) changed).intValue();
        switch (mode) {
            case 0:
                // Mode 0 passes V.b_2.v(1), while any other mode passes V.b_2.v of a fixed
                // constant.
                SessionScreenKt.drawActionButtons(vm, cfg, act, V.b_2.v(1));
                break;
            default: {
                int flags = V.b_2.v(224641);
                d0.c_2 ph = ComposableDefaults.placeholder;
                d0.c_2 ph2 = ComposableDefaults.placeholder;
                d0.c_2 ph3 = ComposableDefaults.placeholder;
                d0.c_2 ph4 = ComposableDefaults.placeholder;
                SessionScreenKt.drawSessionForm(vm, cfg, act, flags);
                break;
            }
        }
		return out;
	}

}
