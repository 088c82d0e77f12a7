/*
 * Opens the details of one item in the events screen's reward item groups. row selects the group
 * in the activity's rewardItemArrays, and column selects the item inside that JSONArray.
 */
package app.lexicon;

import app.ui.itemdetails.ItemDetailsUtils;
import com.belrenia.client.ui.FishingEventsActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/** Shows the details of one item inside a reward item group. */
public final class RowItemClickAction implements Function0 {
    public final app.actions.FishingActions host;
    public final int row, column;

    public RowItemClickAction(app.actions.FishingActions host, int row, int column) { this.host = host; this.row = row; this.column = column; }

            @Override
            public Object invoke() {
                int rowIndex = this.row;
                // A negative row only asserts that host is not null, which throws
                // NullPointerException if it is. Otherwise it shows nothing, as does a row past
                // the end of the list.
                if (rowIndex >= 0) {
                    FishingEventsActivity activity = (FishingEventsActivity) this.host.a;
                    ArrayList rewardArrays = activity.rewardItemArrays;
                    if (rowIndex < rewardArrays.size()) {
                        JSONArray items = (JSONArray) rewardArrays.get(rowIndex);
                        if (items != null) {
                            int columnIndex = this.column;
                            // Both bounds are checked, so a negative column or one at or past the
                            // group's length does nothing. For example, with 2 items, column 2 is
                            // ignored.
                            if (columnIndex >= 0 && columnIndex < items.length()) {
                                ItemDetailsUtils.showItemDetails(activity, items.optJSONObject(columnIndex));
                            }
                        }
                    }
                } else {
                    app.actions.FishingActions host = this.host;
                    Intrinsics.checkNotNull(host);
                }
                return Unit.INSTANCE;
            }
}
