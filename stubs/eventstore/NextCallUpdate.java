// Stands in for a datatransport internal: stores when the next upload for a transport context is due.
package eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

import transport.Job;

public final class NextCallUpdate implements Function<SQLiteDatabase, Object> {
    public final long nextCallTime;
    public final Job job;

    public NextCallUpdate(long nextCallTime, Job job) {
        this.nextCallTime = nextCallTime;
        this.job = job;
    }

    @Override
    public Object apply(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextCallTime);
        String[] args = {job.backendName, String.valueOf(job.priority)};
        if (database.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", job.backendName);
            values.put("priority", job.priority);
            database.insert("transport_contexts", null, values);
        }
        return null;
    }
}
