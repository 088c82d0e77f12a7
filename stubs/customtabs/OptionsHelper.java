// Stands in for an AndroidX Browser internal: basic activity options.
package customtabs;

import android.app.ActivityOptions;

public final class OptionsHelper {
    public static ActivityOptions makeBasic() {
        return ActivityOptions.makeBasic();
    }
}
