/*
 * Shows one FormState string as plain text, chosen by kind: 0 sessionTitle, 1 detailText, 2
 * footerText, 3 statusText, 4 helpText, and any other kind errorText. Each branch applies the same
 * test on the flags argument, then either reads its state and passes the text with the composer to
 * S.u0_2.b, or calls R. The remaining arguments are zeros, nulls, false and a fixed final
 * constant.
 */
package app.lexicon;

public final class TextRowLambda implements C7.e_2 {

	public final int kind;
    public final FormState state;

    public TextRowLambda(FormState state, int kind) {
        this.kind = kind;
        this.state = state;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		int type = this.kind;
		switch (type) {
			case 0: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) flags).intValue();
				int value = 1;
				// value drops to 0 only when the low two bits of flags equal 2, for example flags
				// 2 or 6 but not 3.
				if ((modifier & 3) == 2) {
					value = 0;
				}
				// Because of ||, act.B() is consulted only when value is 0, and only its true
				// result leads to R instead of drawing.
				boolean test = value != 0 || !act.B();
				if (test) {
					// The state must hold a String, or the cast throws ClassCastException.
					String text = (String) this.state.sessionTitle.getValue();
					S.u0_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, act, 0, 0, 131070);
				} else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
			// This branch runs the same test and shows detailText.
			case 1: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) flags).intValue();
				int value = 1;
				if ((modifier & 3) == 2) {
					value = 0;
				}
				boolean test = value != 0 || !act.B();
				if (test) {
					String text = (String) this.state.detailText.getValue();
					S.u0_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, act, 0, 0, 131070);
				} else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
			// This branch runs the same test and shows footerText.
			case 2: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) flags).intValue();
				int value = 1;
				if ((modifier & 3) == 2) {
					value = 0;
				}
				boolean test = value != 0 || !act.B();
				if (test) {
					String text = (String) this.state.footerText.getValue();
					S.u0_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, act, 0, 0, 131070);
				} else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
			// This branch runs the same test and shows statusText.
			case 3: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) flags).intValue();
				int value = 1;
				if ((modifier & 3) == 2) {
					value = 0;
				}
				boolean test = value != 0 || !act.B();
				if (test) {
					String text = (String) this.state.statusText.getValue();
					S.u0_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, act, 0, 0, 131070);
				} else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
			// This branch runs the same test and shows helpText.
			case 4: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) flags).intValue();
				int value = 1;
				if ((modifier & 3) == 2) {
					value = 0;
				}
				boolean test = value != 0 || !act.B();
				if (test) {
					String text = (String) this.state.helpText.getValue();
					S.u0_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, act, 0, 0, 131070);
				} else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
            // Every kind outside 0 to 4 shows errorText.
            default: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) flags).intValue();
				int value = 1;
				if ((modifier & 3) == 2) {
					value = 0;
				}
				boolean test = value != 0 || !act.B();
				if (test) {
					String text = (String) this.state.errorText.getValue();
					S.u0_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, act, 0, 0, 131070);
				} else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
		}
	}

}
