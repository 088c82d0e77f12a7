/*
 * Captures width, height, padding, flags and modifier and, on invoke, forwards them with the
 * composer to ComposableCalls.drawIconState; kind picks a switch branch, but both branches make
 * the same call.
 */
package app.lexicon;

public final class IconContentLambda implements C7.e_2 {

	public final int width;
	public final int height;
	public final int padding;
	public final int flags;
	public final int modifier;
	public final int kind;

    public IconContentLambda(int width, int height, int padding, int flags, int modifier, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.flags = flags;
        this.modifier = modifier;
    }

	@Override
	public final Object invoke(Object act, Object flags) {
		Object out = kotlin.Unit.INSTANCE;
		int width = this.width;
		int height = this.height;
		int padding = this.padding;
		int i = this.flags;
		int modifier = this.modifier;
		int real = this.kind;
		V.o_2 composer = (V.o_2) act;
		((Integer) flags).getClass();
		switch (real) {
			case 0: {
				// The stored flags are ORed with 1 first; stored flags 0 become V.b_2.v(1).
				int f = V.b_2.v(i | 1);
				ComposableCalls.drawIconState(width, height, padding, composer, f, modifier);
				return out;
			}
			default: {
				int f = V.b_2.v(i | 1);
				ComposableCalls.drawIconState(width, height, padding, composer, f, modifier);
                return out;
			}
		}
	}

}
