package adtracking;

import app.ads.AdData;
import app.ads.AdEventListener;

/**
 * A rewarded ad asked for by the app: its outcome events, and onResult when no ad could be shown
 * (with the reason, e.g. "not_loaded").
 */
public interface AdCallback extends AdEventListener {
    void onResult(String outcome, AdData info);
}
