// Stands in for datatransport's SQLite event store: the database, dropped-event counts and store functions.
package eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.function.Function;

import metrics.DropReason;

/**
 * recordDropped always inserts a new row and execute runs with no transaction, whereas the event
 * store adds to an existing count and wraps work in one.
 */
public final class DatabaseHelper {
    private final SQLiteDatabase database;

    public DatabaseHelper(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The id of the job's transport context row, or null when there is none. */
    public static Long findContextId(SQLiteDatabase db, transport.Job job) {
        android.database.Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{job.backendName, String.valueOf(job.priority)});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String toInClause(Iterable<?> ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Iterator<?> it = ids.iterator(); it.hasNext(); ) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    public void recordDropped(int count, DropReason reason, String transportName) {
        ContentValues values = new ContentValues();
        values.put("log_source", transportName);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }

    public Object execute(Function<SQLiteDatabase, Object> function) {
        return function.apply(database);
    }
}
