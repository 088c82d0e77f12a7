// Stands in for an AndroidX Browser internal: whether the caller's identity is shared.
package customtabs;

import android.app.ActivityOptions;

public final class ShareIdentityHelper {
    public static void setShareIdentityEnabled(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
