/*
 * Draws one stored string by kind: drawLabel for kind 0, RemoteImage for kind 1, and
 * LargeRemoteImage for any other kind. Each gets the composer and the stored flags ORed with 1
 * through V.b_2.v.
 */
package app.lexicon;

import app.belrenia.ui.AppUtils;

public final class LabelContentLambda implements C7.e_2 {

	public final String value;
	public final int flags;
    public final int kind;

    public LabelContentLambda(String value, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

	@Override
	public final Object invoke(Object composer, Object changed) {
		int real = this.kind;
		V.o_2 act = (V.o_2) composer;
		((Integer) changed).intValue();
		switch (real) {
			case 0: {
				int flags = V.b_2.v(this.flags | 1);
				ComposableCalls.drawLabel(this.value, act, flags);
                return kotlin.Unit.INSTANCE;
			}
			case 1: {
				int flags = V.b_2.v(this.flags | 1);
				AppUtils.RemoteImage(this.value, act, flags);
				return kotlin.Unit.INSTANCE;
			}
            default: {
				int flags = V.b_2.v(this.flags | 1);
				AppUtils.LargeRemoteImage(this.value, act, flags);
				return kotlin.Unit.INSTANCE;
			}
		}
	}

}
