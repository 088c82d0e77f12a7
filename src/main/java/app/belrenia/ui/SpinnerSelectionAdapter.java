/*
 * ArrayAdapter for a spinner that styles every row through AppUtils.bindOptionLabel, marking as
 * selected the row whose position equals selection[0]. selection is a one-element array read at
 * bind time, so writing a new index and calling notifyDataSetChanged moves the mark.
 */
package app.belrenia.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrenia.client.ui.BaseActivity;

import java.util.List;

public final class SpinnerSelectionAdapter extends ArrayAdapter {
    public final boolean checkable;
    public final int[] selection;

    public SpinnerSelectionAdapter(BaseActivity activity, List list, boolean checkable, int[] selection) {
        super(activity, 2131493031, list);
        this.checkable = checkable;
        this.selection = selection;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getDropDownView(position, view, viewGroup);
        // The last flag is false for drop-down rows and true for the collapsed view shown in the
        // spinner itself.
        AppUtils.bindOptionLabel(textView, position, this.checkable, position == this.selection[0], false);
        return textView;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(position, view, viewGroup);
        AppUtils.bindOptionLabel(textView, position, this.checkable, position == this.selection[0], true);
        return textView;
    }
}
