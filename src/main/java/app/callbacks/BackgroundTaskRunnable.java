package app.callbacks;

import com.belrenia.client.BelreniaApp;

import app.model.ClientStore;

import org.json.JSONObject;

/**
 * Work handed to the UI thread by background code. Kind 8 delivers a server message from a push to
 * the store, which caches it and lets the open screen show it.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public BackgroundTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                ClientStore store = ((BelreniaApp) target).sessionData;
                if (store != null) {
                    store.handleServerMessage((JSONObject) payload);
                }
            }
        }
    }
}
