// Stands in for a library internal: where a stored value's preferences come from.
package prefs;

import android.content.SharedPreferences;

public interface PreferenceSource {
    SharedPreferences getPreferences();
}
