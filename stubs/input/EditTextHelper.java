// Stands in for AppCompat's EditText helper: keeps the edit text it serves.
package input;

import android.widget.EditText;

public class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
