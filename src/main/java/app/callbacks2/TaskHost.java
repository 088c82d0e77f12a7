package app.callbacks2;

import android.content.Context;

import app.sync.SyncException;
import app.time.Clock;

import eventstore.DatabaseHelper;

import sync.Task2;

import transport.Job;

/**
 * The uploader of queued analytics events: its store, scheduler and clock. This build has no
 * analytics backend, so an upload only counts the attempt of the job's events.
 */
public final class TaskHost {
    /** Schedules another attempt of a job. */
    public interface RetryScheduler {
        void scheduleRetry(Job job, int attempt, boolean force);
    }

    public final Context context;
    public final DatabaseHelper database;
    public final DatabaseHelper eventStore;
    public final RetryScheduler scheduler;
    public final Clock clock;

    public TaskHost(Context context, DatabaseHelper database, RetryScheduler scheduler, Clock clock) {
        this.context = context;
        this.database = database;
        this.eventStore = database;
        this.scheduler = scheduler;
        this.clock = clock;
    }

    /**
     * Runs work inside a store transaction; a failing store is reported as a SyncException.
     */
    public Object runLocked(Task2 work) {
        try {
            return database.execute(db -> {
                db.beginTransaction();
                try {
                    Object result = work.runTransaction();
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    db.endTransaction();
                }
            });
        } catch (RuntimeException e) {
            throw new SyncException("Store transaction failed", e);
        }
    }

    public void upload(Job job, int attempt) {
        runLocked(() -> {
            database.getDatabase().execSQL(
                    "UPDATE events SET num_attempts = num_attempts + 1 WHERE transport_name = ?",
                    new Object[]{job.backendName});
            return null;
        });
    }
}
