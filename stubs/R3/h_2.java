// Stands in for datatransport SQLiteEventStore (shrunk name): a() the database, d its config, e() runs a function, j() loads events, o() counts dropped events, r() an IN list.
package R3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public final class h_2 {
    public final a_2 d;
    private final SQLiteDatabase database;

    public h_2(SQLiteDatabase database, a_2 config) {
        this.database = database;
        this.d = config;
    }

    public SQLiteDatabase a() {
        return database;
    }

    public Object e(f_2 function) {
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public ArrayList j(SQLiteDatabase db, K3.j context, int limit) {
        ArrayList<b_2> events = new ArrayList<>();
        // Matches the backend name only and builds events from bare ids; the library also matches
        // priority and reads each event's payload and metadata.
        try (Cursor cursor = db.rawQuery("SELECT _id FROM events WHERE context_id IN (SELECT _id FROM transport_contexts WHERE backend_name = ?) LIMIT " + limit,
                new String[]{context.a})) {
            while (cursor.moveToNext()) events.add(new b_2(cursor.getLong(0), context, new K3.i_2(new java.util.HashMap<>())));
        }
        return events;
    }

    public void o(long count, N3.c_2 reason, String logSource) {
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.a);
        values.put("events_dropped_count", count);
        // Always inserts a new row; the library adds the count to an existing row with the same
        // log source and reason.
        database.insert("log_event_dropped", null, values);
    }

    public static String r(Iterable<?> ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Iterator<?> it = ids.iterator(); it.hasNext(); ) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }
}
