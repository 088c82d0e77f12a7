package app.belrenia.billing;

/**
 * whenConnected uses onReady as the on-connected action and onFailure as the failure fallback.
 */
public final class RunnablePair {
	public final Runnable onReady;
	public final Runnable onFailure;
	
	public RunnablePair(Runnable runnable, Runnable runnable2) {
		onReady = runnable;
		onFailure = runnable2;
	}
}
