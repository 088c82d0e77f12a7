// Stands in for a datatransport internal (shrunk name): stores when the next upload for a context is due.
package R3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class e_2 implements f_2 {
    public final long a;
    public final K3.j b;

    public e_2(long nextCallTime, K3.j context) {
        a = nextCallTime;
        b = context;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", a);
        String[] args = {b.a, String.valueOf(b.c == null ? 0 : b.c.ordinal())};
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", b.a);
            values.put("priority", b.c == null ? 0 : b.c.ordinal());
            database.insert("transport_contexts", null, values);
        }
        return null;
    }
}
