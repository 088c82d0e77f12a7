/*
 * Dialog click handler that maps the clicked index onto stored data whose type depends on kind.
 * Kind 0 treats the data as a String array and applies the chosen entry as the language; any other
 * kind treats it as a JSONArray and shows item details for that index.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.itemdetails.ItemDetailsUtils;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.FishingEventsActivity;

import org.json.JSONArray;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Object data;
    public final int kind;

    public ItemClickListener(Activity activity, Object obj, int i) {
        this.kind = i;
        this.activity = activity;
        this.data = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.data;
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The index must lie inside the array, or an ArrayIndexOutOfBoundsException is
                // thrown.
                BelreniaApp.applyLanguage(activity, ((String[]) obj)[i]);
                return;
            default:
                // optJSONObject gives null for an out-of-range index or a non-object entry; the
                // activity must be a FishingEventsActivity or the cast throws.
                ItemDetailsUtils.showItemDetails((FishingEventsActivity) activity, ((JSONArray) obj).optJSONObject(i));
                return;
        }
    }
}
