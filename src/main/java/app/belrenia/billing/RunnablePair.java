package app.belrenia.billing;

/**
 * whenConnected uses first as the on-connected action and second as the failure fallback.
 */
public final class RunnablePair {
	public final Runnable first;
	public final Runnable second;
	
	public RunnablePair(Runnable runnable, Runnable runnable2) {
		first = runnable;
		second = runnable2;
	}
}
