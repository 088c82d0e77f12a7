// Stands in for AndroidX BundleCompat: the typed getParcelable of Android 13 and later.
package B1;

import android.os.Bundle;

public final class f_2 {
    private f_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object a(Bundle bundle, String key, Class type) {
        return bundle.getParcelable(key, type);
    }
}
