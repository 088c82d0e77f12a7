/*
 * Serves three roles, each chosen by the constructor, and the fields change meaning with the role.
 * With an ExecutorPool, schedule wraps the work in a Runnable or Callable task and hands it to the
 * pool's scheduler after the given delay. With a TaskHost, runTransaction counts one more attempt
 * for the given event ids, reports and deletes events that reached the retry limit, then stores
 * the next call time for the job. With the PlayIntegrityHelper, onSuccess sends the token and
 * request hash to the server, but only if no newer request has started since.
 */
package app.ads;

import app.socket.SocketClient;
import app.callbacks2.TaskHost;
import app.dispatch.DelegatingHandler;
import app.shared.SharedHelpers;

import game.fishing.FishingBridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.StandardIntegrityManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import eventstore.DatabaseHelper;
import eventstore.NextCallUpdate;
import json.BiteSoundKeys;
import kotlinx.serialization.json.JsonPrimitive;
import maps.JsonMaps;
import metrics.DropReason;
import pairs.KeyValue;
import scheduling.ExecutorPool;
import scheduling.ScheduledRunnable;
import scheduling.ScheduledTask;
import sync.Task2;
import app.belrenia.ui.DownloadTask;
import strings.StringUtils;
import transport.Job;

/**
 * Deferred work of three kinds: a delayed schedule on an executor pool, the
 * retry bookkeeping of stored events, and the Play Integrity token result.
 */
public final class DeferredTask implements OnSuccessListener, Task2, ScheduledTask {

    /** Delay, delay offset or request generation, depending on the kind */
    public final long delay;
    /**
     * ExecutorPool, TaskHost or PlayIntegrityHelper, depending on the constructor.
     */
    public final Object owner;
    /**
     * TimeUnit for scheduling, Job for the transaction, or the request hash for the integrity
     * result.
     */
    public final Object extra;
    /**
     * schedule treats 2 as a Runnable and any other value as a Callable; the other two
     * constructors set 0 and 1.
     */
    public final int kind;
    /**
     * The Runnable or Callable to schedule, the event ids, or the bridge whose payload is the
     * socket client.
     */
    public final Object work;

    /**
     * The caller chooses kind, and schedule casts the work to Runnable only when kind is 2.
     */
    public DeferredTask(ExecutorPool executorPool, Object work, long delay, TimeUnit future, int kind) {
        this.kind = kind;
        owner = executorPool;
        this.delay = delay;
        this.work = work;
        extra = future;
    }

    /**
     * delay holds the helper's request generation at the time of the request, and onSuccess
     * compares it with the current one.
     */
    public DeferredTask(PlayIntegrityHelper owner, long delay, FishingBridge bridge, String hash) {
        this.kind = 0;
        this.owner = owner;
        this.delay  = delay;
        this.work = bridge;
        extra = hash;
    }

    /**
     * delay is an offset added to the clock to get the job's next call time.
     */
    public DeferredTask(TaskHost host, Iterable ids, Job job, long delay) {
        this.kind = 1;
        this.owner = host;
        this.work = ids;
        extra = job;
        this.delay = delay;
    }

    @Override
    public final ScheduledFuture schedule(DelegatingHandler scopes) {

        switch (kind){

            case 2:

                ExecutorPool pool = (ExecutorPool) owner;

                ScheduledRunnable runnable = new ScheduledRunnable(pool, (Runnable) work, scopes, 1);

                long delay = this.delay;
                TimeUnit future = (TimeUnit) extra;

                // The scheduler's future is returned, so the caller can cancel the delayed task.
                return pool.scheduler.schedule(runnable, delay, future);

            default:

                ExecutorPool pool2 = (ExecutorPool) owner;

                DownloadTask callable = new DownloadTask(pool2, (Callable) work, scopes, 1);

                long delay2 = this.delay;
                TimeUnit future2 = (TimeUnit) extra;

                return pool2.scheduler.schedule(callable, delay2, future2);
        }
    }

    @Override
    public Object runTransaction() {

        TaskHost host = (TaskHost) owner;
        DatabaseHelper dbHelper = (DatabaseHelper) host.eventStore;
        Iterable ids = (Iterable) work;

        // An empty id list skips the database work but still records the next call time.
        if (ids.iterator().hasNext()) {
            String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + DatabaseHelper.toInClause(ids);
            SQLiteDatabase sQLiteDatabase = dbHelper.getDatabase();
            // The increment, count and delete run in one transaction; if any of them throws,
            // endTransaction runs without a success mark and all three are rolled back.
            sQLiteDatabase.beginTransaction();

            try {
                sQLiteDatabase.compileStatement(update).execute();

                // Report and drop events that reached the retry limit
                Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                // Counting runs before the delete and per transport. Example: an event at 15
                // attempts reaches 16 in this same transaction and is counted and then deleted.
                try {
                    while (rawQuery.moveToNext()) {
                        int i = rawQuery.getInt(0);
                        String string = rawQuery.getString(1);
                        dbHelper.recordDropped(i, DropReason.MAX_RETRIES_REACHED, string);
                    }
                } finally {
                    rawQuery.close();
                }
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                sQLiteDatabase.setTransactionSuccessful();
            } finally {
                sQLiteDatabase.endTransaction();
            }
        }
        // Example: a clock time of 1000 plus a delay of 500 gives a next call time of 1500.
        long j = host.clock.getTime() + delay;
        Job job = (Job) extra;
        dbHelper.execute(new NextCallUpdate(j, job));
        return null;
    }

    @Override
    public final void onSuccess(Object tokenObj) {

        PlayIntegrityHelper owner = (PlayIntegrityHelper)this.owner;
        long delay = this.delay;
        FishingBridge bridge = (FishingBridge)work;
        String hash = (String)extra;
        StandardIntegrityManager.StandardIntegrityToken typedToken = (StandardIntegrityManager.StandardIntegrityToken)tokenObj;
        // Ignore results of an outdated request
        if (delay != owner.requestGeneration) {
            return;
        }
        // The in-flight flag is cleared only for the current request; a stale result leaves it
        // set.
        owner.requestInFlight = false;
        Log.w("Lure-Integrity", "Play Integrity token received; sending verification");

        String integrityToken = typedToken.token();
        SocketClient client = (SocketClient)bridge.payload;
        // Null token and hash are replaced before trimming, so both JSON keys are always sent.
        if (integrityToken == null) {
            integrityToken = "";
        }

        if (hash == null) {
            hash = "";
        }
        KeyValue[] pairs = new KeyValue[2];
        JsonPrimitive tokenValue = BiteSoundKeys.ofString(StringUtils.trim(integrityToken).toString());
        pairs[0] = new KeyValue("integrityToken", tokenValue);
        JsonPrimitive hashValue = BiteSoundKeys.ofString(StringUtils.trim(hash).toString());
        pairs[1] = new KeyValue("requestHash", hashValue);
        // Sends both values as one "verifyPlayIntegrity" event over the socket client taken from
        // the bridge.
        client.sendJson(SharedHelpers.buildEventRequest("verifyPlayIntegrity", JsonMaps.of(pairs)).toString());
    }
}
