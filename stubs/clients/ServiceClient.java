// Stands in for a Play services client bound to a context.
package clients;

import android.content.Context;

public class ServiceClient {
    public final Context context;

    public ServiceClient(Context context) {
        this.context = context;
    }
}
