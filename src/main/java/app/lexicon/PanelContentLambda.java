/*
 * Captures a ShopRowUi, an h0.p_2 scope and a click callback, and on invoke draws them with
 * InfoRowHelpers.drawFishInfoRow for kind 0 or SharedHelpers.ComposeDetailRow for any other kind.
 */
package app.lexicon;

import app.rows.InfoRowHelpers;
import app.shared.SharedHelpers;

public final class PanelContentLambda implements C7.e_2 {

	public final int kind;
	public final ShopRowUi state;
	public final h0.p_2 scope;
	public final C7.a_2 onClick;

    public PanelContentLambda(ShopRowUi state, h0.p_2 scope, C7.a_2 onClick, int unused, int kind) {
        this.kind = kind;
        d0.c_2 ph = ComposableDefaults.placeholder;
        d0.c_2 ph2 = ComposableDefaults.placeholder;
        this.state = state;
        this.scope = scope;
        this.onClick = onClick;
    }

	@Override
	public final Object invoke(Object act, Object flags) {
		Object out = kotlin.Unit.INSTANCE;
		C7.a_2 onClick = this.onClick;
		h0.p_2 scope = this.scope;
		ShopRowUi state = this.state;
		int i = this.kind;
		V.o_2 composer = (V.o_2) act;
		((Integer) flags).getClass();
		switch (i) {
			case 0: {
				// Both branches pass V.b_2.v(1), which is built from no stored field and from no
				// argument, so callers cannot change the flags a row receives.
				int f = V.b_2.v(1);
                d0.c_2 ph = ComposableDefaults.placeholder;
                d0.c_2 ph2 = ComposableDefaults.placeholder;
				InfoRowHelpers.drawFishInfoRow(state, scope, onClick, composer, f);
				return out;
			}
			default: {
				int f = V.b_2.v(1);
                d0.c_2 ph = ComposableDefaults.placeholder;
                d0.c_2 ph2 = ComposableDefaults.placeholder;
				SharedHelpers.ComposeDetailRow(state, scope, onClick, composer, f);
				return out;
			}
		}
	}

}
