/*
 * Keeps only non-empty strings; BillingManager applies it to trimmed product ids.
 */
package app.belrenia.billing;

import java.util.function.Predicate;

public final class NonEmptyPredicate implements Predicate {
	@Override
	public final boolean test(final Object obj) {
		return !((String)obj).isEmpty();
	}
}
