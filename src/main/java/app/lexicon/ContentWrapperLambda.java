/*
 * Captures a text, a timeout, a count, nested content, flags and padding, and each invoke passes
 * them with the composer argument to ComposeHelpers.TitledIconRow.
 */
package app.lexicon;

import app.compose.util.ComposeHelpers;

public final class ContentWrapperLambda implements C7.e_2 {

	public final String text;
	public final long timeout;
	public final int count;
	public final C7.e_2 value;
	public final int flags;
    public final int padding;

    public ContentWrapperLambda(String text, long timeoutMs, int count, C7.e_2 content, int flags, int padding) {
        this.text = text;
        this.timeout = timeoutMs;
        this.count = count;
        this.value = content;
        this.flags = flags;
        this.padding = padding;
    }

	@Override
	public final Object invoke(Object act, Object flags) {
		Object out = kotlin.Unit.INSTANCE;
		C7.e_2 content = this.value;
		int padding = this.padding;
		// The invoke parameter named flags shadows the field, so the stored flags are read through
		// this.flags.
		int i = this.flags;
		int f = this.count;
		long j = this.timeout;
		String text = this.text;
		V.o_2 composer = (V.o_2) act;
		((Integer) flags).getClass();
		// The stored flags are ORed with 1 first; for stored flags 6 the call gets V.b_2.v(7).
		int f2 = V.b_2.v(i | 1);
		ComposeHelpers.TitledIconRow(text, j, f, content, composer, f2, padding);
		return out;
	}

}
