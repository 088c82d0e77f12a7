// Stands in for a Play library's module that holds the application context.
package contexts;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
