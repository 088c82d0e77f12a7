/*
 * Maps each FishItem to its sortOrder field as an int key.
 */
package app.belrenia.billing;

import java.util.function.ToIntFunction;

public final class InvoiceIdMapper implements ToIntFunction {
	@Override
	public final int applyAsInt(final Object obj) {
		return ((FishItem)obj).sortOrder;
	}
}
