// Stands in for AppCompat AlertDialog.Builder: params to fill, create() builds the dialog.
package adtracking;

import android.content.Context;

import alerts.AlertDialogParams;
import alerts.AppDialog;

public final class AlertDialogBuilder {
    public final AlertDialogParams params;

    public AlertDialogBuilder(Context context) {
        params = new AlertDialogParams(context);
    }

    public AppDialog create() {
        AppDialog dialog = new AppDialog(params);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
