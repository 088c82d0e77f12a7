// Stands in for the ad-quality SDK's key-value table in SQLite.
package adtracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class KeyValueStore {
    public static final String TABLE_NAME = "kv";
    public final SQLiteDatabase database;

    public KeyValueStore(Context context, String name) {
        this.database = context.openOrCreateDatabase(name, 0, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (k TEXT PRIMARY KEY, v TEXT)");
    }

    /**
     * A missing key and a stored null both give null.
     */
    public synchronized String get(String key) {
        try (Cursor cursor = database.query(TABLE_NAME, new String[]{"v"}, "k = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * A second put with the same key replaces that row.
     */
    public synchronized void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        database.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
