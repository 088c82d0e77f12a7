// Stands in for AppCompat AlertDialog (shrunk name): the app's alert dialog, a platform AlertDialog.
package i;

import android.content.Context;

public class e_2 extends dialog.AppDialog {
    public e_2(Context context) {
        super(context);
    }
}
