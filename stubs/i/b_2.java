// Stands in for AppCompat AlertController.AlertParams (shrunk name): a context, d title, f message, g positive text, h negative text, j items, l item listener, m view.
package i;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public CharSequence h;
    public CharSequence[] j;
    public DialogInterface.OnClickListener l;
    public View m;

    public b_2(Context context) {
        a = context;
    }
}
