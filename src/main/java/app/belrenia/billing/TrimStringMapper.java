/*
 * Trims surrounding whitespace from each string, as BillingManager does to product ids.
 */
package app.belrenia.billing;

import java.util.function.Function;

public final class TrimStringMapper implements Function {
	@Override
	public final Object apply(final Object obj) {
		return ((String)obj).trim();
	}
}
