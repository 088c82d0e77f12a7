package app.client.ui;

import com.belrenia.client.ui.EquipmentActivity;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Comparator per EquipmentActivity: mette prima gli elementi in uso, poi ordina per nome.
 *   sortMode 0 = entry categoria → elementi, ordinate per etichetta della categoria
 *   altro      = oggetti JSON, ordinati per nome visualizzato
 */
public final class LocationSortComparator implements Comparator<Object> {
        public final EquipmentActivity activity;
        public final int sortMode; // 0 = entry per categoria, altro = singoli elementi

        public LocationSortComparator(EquipmentActivity activity, int sortMode) {
            this.sortMode = sortMode;
            this.activity = activity;
        }

        /**
         * sortMode decides the element type. Elements of the wrong type for the mode throw
         * ClassCastException.
         */
        @Override
        public int compare(Object aRaw, Object bRaw) {
            switch (sortMode) {
            case 0: {
        Map.Entry<String, List<JSONObject>> a = (Map.Entry<String, List<JSONObject>>) aRaw;
        Map.Entry<String, List<JSONObject>> b = (Map.Entry<String, List<JSONObject>>) bRaw;
        boolean ca = EquipmentActivity.anyFavorite(activity, a.getValue());
        boolean cb = EquipmentActivity.anyFavorite(activity, b.getValue());
        // Entries with at least one favourite item sort first. Ties between them are settled by the
        // category label.
        if (ca != cb) return ca ? -1 : 1;
        // Labels compare ignoring case, so labels that differ only in case compare as equal.
        return app.belrenia.ui.AppUtils.getTypeClassLabel(activity, a.getKey())
                .compareToIgnoreCase(app.belrenia.ui.AppUtils.getTypeClassLabel(activity, b.getKey()));
    }
            default: {
        JSONObject a = (JSONObject) aRaw;
        JSONObject b = (JSONObject) bRaw;
        boolean ca = activity.app.sessionData.isFavoriteItem(a);
        boolean cb = activity.app.sessionData.isFavoriteItem(b);
        // Favourite items come first, then the display name decides, ignoring case. For example,
        // a favourite "Zander" sorts before a plain "Bream".
        if (ca != cb) return ca ? -1 : 1;
        return activity.itemDisplayName(a).compareToIgnoreCase(activity.itemDisplayName(b));
    }
            }
        }
        }
