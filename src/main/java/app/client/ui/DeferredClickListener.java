/*
 * Click handler whose three Object fields are cast according to kind: 0 shows a player's scored
 * fish list, 1 shows a weather notification on an InstanceActivity, and any other kind selects a
 * haul option. The constructor checks no types, so a field of the wrong type fails with a
 * ClassCastException only when the view is clicked.
 */
package app.client.ui;

import android.view.View;

import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.InstanceActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.haul.ui.HaulOptionAction;
import app.shared.SharedHelpers;
import app.lexicon.HaulFilterState;
import app.lexicon.PossibleHaulOption;
import app.maps.BitmapDescriptors;

public final class DeferredClickListener implements View.OnClickListener {

    public final int kind;
    public final Object activity, text, payload;

    public DeferredClickListener(final Object activity_, final Object text_, final Object payload_, final int kind_) {
        kind = kind_;
        activity = activity_;
        text = text_;
        payload = payload_;
    }

    @Override
    public final void onClick(final View view) {
    	final Object activity = this.activity;
    	final Object text = this.text;
    	final Object payload = this.payload;
    	switch (kind) {
    	case 0: {
            BitmapDescriptors.showScoredFish((BaseActivity) activity, (String) text, (JSONArray) payload);
            break;
        }
        case 1: {
            SharedHelpers.showWeatherNotification((InstanceActivity) activity, (String)text, (JSONObject) payload);
            break;
        }
        default: {
            // The option is selected only while the filter state is not expanded; otherwise the
            // click does nothing.
            if (!(boolean) ((HaulFilterState)activity).isExpanded.getValue())
                    ((HaulOptionAction) text).select(((PossibleHaulOption) payload).use);
            break;
        }
        }
    }

}
