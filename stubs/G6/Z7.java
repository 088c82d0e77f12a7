// Stands in for an AlertDialog.Builder (shrunk name): b the params to fill, f() builds the dialog.
package G6;

import android.content.Context;

import alerts.AlertDialogParams;
import alerts.AppDialog;

public final class Z7 {
    public final AlertDialogParams b;

    public Z7(Context context) {
        b = new AlertDialogParams(context);
    }

    public AppDialog f() {
        return new AppDialog(b);
    }
}
