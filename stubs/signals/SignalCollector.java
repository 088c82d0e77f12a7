// Stands in for the Mobile Ads SDK's signal generator: its context, retry count and state.
package signals;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalCollector {
    public final Context context;
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public SignalCollector(Context context) {
        this.context = context;
    }

    public void initializeWebView() {
    }
}
