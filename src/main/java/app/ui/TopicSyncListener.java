/*
 * Listens for topic subscription tasks and for one preference update. When a sync task fails,
 * onComplete logs a warning with the topic, the enabled flag and the exception under one of two
 * log tags. onSuccess stores subscribe under the proxy_retention preference.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.dialog.AlertDialogFactory;

public final class TopicSyncListener implements OnCompleteListener<Void>, OnSuccessListener<Object> {
    public final int kind;
    public final Object payload;
    public final boolean subscribe;

    @Override
    public final void onComplete(Task<Void> task) {
        switch (this.kind) {
            case 0:
                // onComplete casts payload to String, so it fits instances from the String
                // constructor, where kind 0 picks the first tag and any other kind picks the
                // second.
                if (!task.isSuccessful()) {
                    Log.w("Tacklo-CompetitionTopic", "topic sync failed topic=" + ((String) this.payload) + " enabled=" + this.subscribe, task.getException());
                }
                break;
            default:
                if (!task.isSuccessful()) {
                    Log.w("Tacklo-RecordTopics", "topic sync failed topic=" + ((String) this.payload) + " enabled=" + this.subscribe, task.getException());
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // onSuccess casts payload to Context, so it fits the Context constructor. apply() updates
        // the preferences in memory at once and writes them to disk in the background.
        SharedPreferences.Editor editorEdit = AlertDialogFactory.getPreferences((Context) this.payload).edit();
        editorEdit.putBoolean("proxy_retention", this.subscribe);
        editorEdit.apply();
    }

    public TopicSyncListener(Context context, boolean z) {
        this.kind = 2;
        this.payload = context;
        this.subscribe = z;
    }

    public TopicSyncListener(String str, int i, boolean z) {
        this.kind = i;
        this.subscribe = z;
        this.payload = str;
    }
}
