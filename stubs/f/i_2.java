// Stands in for AndroidX ActivityResultRegistry (shrunk name): a request codes to keys, d launched keys, e callbacks by key, g parsed and f_3 pending results by key; a() dispatches a result.
package f;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class i_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, e_2> e = new HashMap<>();
    public final Map<String, Object> g = new HashMap<>();
    public final Map<String, Object> f_3 = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) return false;
        e_2 entry = e.get(key);
        if (entry != null && entry.a != null && d.remove(key)) {
            entry.a.onActivityResult(entry.b.parseResult(resultCode, data));
        } else {
            g.remove(key);
            f_3.put(key, new a_2(resultCode, data));
        }
        return true;
    }
}
