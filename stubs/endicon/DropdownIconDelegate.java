// Stands in for Material's dropdown end icon delegate: its text view and checked state.
package endicon;

import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public final AutoCompleteTextView autoComplete;
    public boolean endIconChecked;
    public boolean dropdownPopupDirty;

    public DropdownIconDelegate(AutoCompleteTextView autoComplete) {
        this.autoComplete = autoComplete;
    }

    public void setEndIconChecked(boolean checked) {
        this.endIconChecked = checked;
    }
}
