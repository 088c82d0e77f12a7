/*
 * Immutable holder pairing an InstanceActivity with one key string and one value string, all set
 * once in the constructor.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

public final class PendingRequest {
    public final InstanceActivity activity;
    public final String key;
    public final String value;

    public PendingRequest(InstanceActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

}
