// Stands in for AppCompat AlertController.AlertParams under the names some callers use; the shrunk fields of i.b_2 are the same parameters.
package alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertDialogParams extends i.b_2 {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public View customView;
    public View view;

    public AlertDialogParams(Context context) {
        super(context);
        this.context = context;
    }

    CharSequence title() { return title != null ? title : d; }
    CharSequence message() { return message != null ? message : f; }
    CharSequence positive() { return positiveButtonText != null ? positiveButtonText : g; }
    CharSequence[] items() { return items != null ? items : j; }
    DialogInterface.OnClickListener itemListener() { return itemClickListener != null ? itemClickListener : l; }
    View view() { return customView != null ? customView : view != null ? view : m; }
}
