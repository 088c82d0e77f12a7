// Stands in for AndroidX Browser's custom tabs callback binder.
package customtabs;

import android.os.Binder;

public class TabCallback extends Binder {
}
