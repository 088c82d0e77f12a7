/*
 * Captures one text field's index, label, tap callback and enabled and visible flags, and each
 * invoke hands them, with the composer argument, to SessionScreenKt.drawTextField.
 */
package app.lexicon;

public final class ActionCallLambda implements C7.e_2 {

	public final boolean enabled;
	public final boolean visible;
	public final C7.a_2 onClick;
	public final String label;
	public final int index;

    public ActionCallLambda(int index, int unused, C7.a_2 onTap, String label, boolean enabled, boolean visible) {
        d0.c_2 ph = ComposableDefaults.placeholder;
        this.index = index;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onTap;
    }

	@Override
	public final Object invoke(Object composer, Object changed) {
		Object out = kotlin.Unit.INSTANCE;
		boolean en = this.enabled;
		boolean vis = this.visible;
		C7.a_2 cb = this.onClick;
		String txt = this.label;
		int idx = this.index;
		V.o_2 act = (V.o_2) composer;
		((Integer) changed).intValue();
		// The flags passed on come from a fixed constant rather than from changed, so every call
		// sends the same value; changed must still be an Integer or the cast throws.
		int flags = V.b_2.v(24577);
        d0.c_2 ph = ComposableDefaults.placeholder;
		// drawTextField takes the index first and the label after the composer, an order unlike
		// the constructor's, so keep the mapping when editing.
		SessionScreenKt.drawTextField(idx, flags, cb, act, txt, en, vis);
		return out;
	}

}
