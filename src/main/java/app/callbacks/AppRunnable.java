/*
 * Defers one of two app-level actions chosen by kind: 0 refreshes the current activity and any
 * other value opens the instance if needed; SessionListener posts kind 1 through the main handler.
 */
package app.callbacks;

import com.belrenia.client.BelreniaApp;

public final class AppRunnable implements Runnable {
    public final BelreniaApp app;
    public final int kind;

    public AppRunnable(BelreniaApp app, int i) {
        this.kind = i;
        this.app = app;
    }

    @Override
    public final void run() {
        BelreniaApp app = this.app;
        switch (this.kind) {
            case 0:
                int i = BelreniaApp.FLAGS;
                app.refreshActivity();
                return;
            default:
                BelreniaApp.openInstanceIfNeeded(app);
                return;
        }
    }
}
