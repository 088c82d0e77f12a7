package dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog (the platform AlertDialog with a public constructor, so a screen can fill
 * it with its own view).
 */
public class AppDialog extends AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
