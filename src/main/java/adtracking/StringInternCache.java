/*
 * Keeps one canonical instance per distinct string in a static HashMap: the first string seen is
 * stored and returned for every later equal string, and entries are never removed.
 */
package adtracking;

import java.util.HashMap;

public abstract class StringInternCache {
    public static final HashMap internedStrings = new HashMap();

    public static String intern(String string) {
        HashMap hashMap = internedStrings;
        String string2 = (String)hashMap.get(string);
        if (string2 == null) {
            hashMap.put(string, string);
            return string;
        }
        return string2;
    }
}
