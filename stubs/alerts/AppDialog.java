// Stands in for AppCompat AlertDialog: built from AlertDialogParams, shown as a platform AlertDialog.
package alerts;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AppDialog extends i.e_2 {
    public AppDialog(AlertDialogParams params) {
        super(params.context);
        if (params.title() != null) setTitle(params.title());
        if (params.message() != null) setMessage(params.message());
        // Both buttons get a null listener, so a tap only dismisses the dialog, whereas AppCompat
        // wires the params' button listeners to them.
        if (params.positive() != null) setButton(BUTTON_POSITIVE, params.positive(), (DialogInterface.OnClickListener) null);
        if (params.h != null) setButton(BUTTON_NEGATIVE, params.h, (DialogInterface.OnClickListener) null);
        CharSequence[] items = params.items();
        if (items != null) {
            ListView list = new ListView(params.context);
            list.setAdapter(new ArrayAdapter<>(params.context, android.R.layout.simple_list_item_1, items));
            DialogInterface.OnClickListener listener = params.itemListener();
            list.setOnItemClickListener((parent, row, position, id) -> {
                if (listener != null) listener.onClick(this, position);
                dismiss();
            });
            setView(list);
        } else if (params.view() != null) {
            setView(params.view());
        }
    }
}
