/*
 * Draws a title slot from a LexiconState. Kind 0 shows the subtitle through cachedLambda42 when it
 * is non-empty and the page value through cachedLambda43 otherwise. Any other kind shows
 * emptyIconName through cachedLambda41. Before reading state, each branch checks the changed
 * argument and may call R instead.
 */
package app.lexicon;

public final class TitleTextLambda implements C7.e_2 {

    public final LexiconState state;

	public final int kind;
    public TitleTextLambda(LexiconState state, int kind) {
		this.kind = kind;
        // Every switch branch assigns state. Java needs the final field set on each path, so a new
        // branch must also assign it.
        switch (kind) {
            case 1: {
                d0.c_2 ph = ComposableDefaults.placeholder;
                this.state = state;
                break;
            }
            case 2: {
                d0.c_2 ph = ComposableDefaults.placeholder;
                this.state = state;
                break;
            }
            default: {
                d0.c_2 ph = ComposableDefaults.placeholder;
                d0.c_2 ph2 = ComposableDefaults.placeholder;
                this.state = state;
                break;
            }
        }
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int type = this.kind;
		switch (type) {
			case 0: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) changed).intValue();
				// flags is 1 only when the low two bits of changed equal 2, for example 2 or 10.
				// Only then is act.B() consulted, and its true result leads to R.
				int flags = (3 & modifier) == 2 ? 1 : 0;
				if (flags != 1 || !act.B()) {
					LexiconState parent = this.state;
					androidx.compose.runtime.MutableState sb = parent.subtitle;
					// A subtitle of length 0 falls back to the page value. The subtitle must be a
					// String and page a Number, or the casts throw.
					if (((String) sb.getValue()).length() <= 0) {
						act.W(-630942795);
						Integer num = ((Number) parent.page.getValue()).intValue();
						Integer i = 108;
						Integer i2 = 48;
                        // The page goes first and the composer third, with the fixed values 108
                        // and 48 around it. The non-empty branch passes the subtitle, the composer
                        // and 0. Each branch calls W with its own constant, and p(false) follows
                        // either one.
                        ComposableDefaults.cachedLambda43.e(num, i, act, i2);
					}
                    else {
						act.W(-630943665);
						String st = (String) sb.getValue();
						Integer i = 0;
                        ComposableDefaults.cachedLambda42.invoke(st, act, i);
					}
					act.p(false);
				}
                else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
            // Kinds 1 and 2 and every other nonzero kind take this branch.
            default: {
				V.o_2 act = (V.o_2) composer;
				int modifier = ((Number) changed).intValue();
				int flags = (3 & modifier) == 2 ? 1 : 0;
				if (flags != 1 || !act.B()) {
					LexiconState parent = this.state;
					// emptyIconName must hold a String and is passed with the fixed values 56 and
					// 48.
					String st = (String) parent.emptyIconName.getValue();
					Integer i = 56;
					Integer i2 = 48;
                    ComposableDefaults.cachedLambda41.e(st, i, act, i2);
				}
                else {
					act.R();
				}
				return kotlin.Unit.INSTANCE;
			}
		}
	}

}
