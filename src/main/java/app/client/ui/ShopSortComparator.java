/*
 * Comparator for the shop with two modes. Mode 0 orders map entries whose keys are type names and
 * whose values are item lists, and mode 1 orders single item JSON objects. Both put favourites
 * first and then compare labels ignoring case, so a sort yields the favourites alphabetically,
 * then the rest alphabetically.
 */
package app.client.ui;

import com.belrenia.client.ui.ShopActivity;

import app.belrenia.ui.AppUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ShopSortComparator implements Comparator {
    public final int mode;
    public final ShopActivity activity;

    public ShopSortComparator(ShopActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // favourites first, then by display name ignoring case
    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                Map.Entry entry = (Map.Entry) first;
                Map.Entry entry2 = (Map.Entry) second;
                // An entry counts as a favourite when anyFavorite finds a favourite in its list.
                // Two entries that both have one, or both lack one, fall through to the label
                // comparison.
                List list = (List) entry.getValue();

                ShopActivity shopActivity = activity;
                boolean anyFavorite = ShopActivity.anyFavorite(shopActivity, list);
                boolean anyFavorite2 = ShopActivity.anyFavorite(shopActivity, (List) entry2.getValue());

                // Example: entry A with a favourite and entry B without one gives -1, so A sorts
                // before B whatever their labels.
                if (anyFavorite != anyFavorite2) {
                    if (anyFavorite) {
                        return -1;
                    }
                    return 1;
                }

                // Labels come from getTypeClassLabel on the key, so the order follows the shown
                // label rather than the raw type name.
                return AppUtils.getTypeClassLabel(shopActivity, (String) entry.getKey())
                        .compareToIgnoreCase(AppUtils.getTypeClassLabel(shopActivity, (String) entry2.getKey()));
            default:
                JSONObject firstItem = (JSONObject) first;
                JSONObject secondItem = (JSONObject) second;
                ShopActivity shopActivity2 = activity;
                boolean isFavoriteItem = shopActivity2.app.sessionData.isFavoriteItem(firstItem);
                boolean isFavoriteItem2 = shopActivity2.app.sessionData.isFavoriteItem(secondItem);
                if (isFavoriteItem != isFavoriteItem2) {
                    if (isFavoriteItem) {
                        return -1;
                    }
                    return 1;
                }

                // Items that tie on favourite state and on name, ignoring case, return 0, so a
                // stable sort keeps them in their input order.
                String itemDisplayName = AppUtils.getItemDisplayName(shopActivity2, firstItem);
                String itemDisplayName2 = AppUtils.getItemDisplayName(shopActivity2, secondItem);
                return itemDisplayName.compareToIgnoreCase(itemDisplayName2);
        }
    }
}
