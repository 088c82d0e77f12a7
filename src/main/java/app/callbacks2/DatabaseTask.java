/*
 * Answers a database question for a job, chosen by kind. Kind 0 opens a transaction on the
 * helper's database, looks up the job's context id and checks whether any event row refers to it,
 * returning a Boolean. Any other kind passes the work to the helper's execute with an
 * ActionHandler and returns the result as an Iterable.
 */
package app.callbacks2;

import transport.Job;
import eventstore.DatabaseHelper;
import sync.Task2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTask implements Task2 {

  public final int kind;
  public final TaskHost owner;
  public final Job job;

  public DatabaseTask(TaskHost owner, Job job, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.job = job;
  }

  @Override
  public final Object runTransaction() {
    // The return type depends on kind: kind 0 gives a Boolean, every other kind gives an Iterable.
    switch (this.kind) {
      case 0: {
        Job target = job;
        DatabaseHelper helper = (DatabaseHelper) owner.database;
        SQLiteDatabase database = helper.getDatabase();
        // The lookup and the query share one transaction. It is marked successful only when no
        // exception occurs, and the finally block always ends it.
        database.beginTransaction();

        Boolean hasEvents;
        try {
          Long contextId = DatabaseHelper.findContextId(database, target);
          // If no context id is found there can be no matching events, so the query is skipped.
          if (contextId == null) {
            hasEvents = Boolean.FALSE;
          } else {
            // Only existence matters, so LIMIT 1 is enough. moveToNext is true when at least one
            // row came back.
            Cursor query =
                helper
                    .getDatabase()
                    .rawQuery(
                        "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                        new String[] {contextId.toString()});

            try {
              hasEvents = query.moveToNext();
            } finally {
              query.close();
            }
          }

          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }

        return hasEvents;
      }
      default: {
        DatabaseHelper helper = (DatabaseHelper) owner.database;

        return (Iterable) helper.execute(db -> new ActionHandler(2, helper, job).apply(db));
      }
    }
  }
}
