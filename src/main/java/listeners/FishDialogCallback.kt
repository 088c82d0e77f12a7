package listeners

import com.belrenia.client.ui.FishLexiconActivity
import java.util.function.Consumer
import org.json.JSONObject

/**
 * Told when one of the records listed in a fish's detail dialog is tapped (kind 13): the record's
 * haul opens.
 */
class FishDialogCallback(val activity: FishLexiconActivity, val kind: Int) : Consumer<JSONObject?> {
    override fun accept(record: JSONObject?) {
        if (record == null || activity.isFinishing || activity.isDestroyed) return
        activity.showHaulPopup(record.optJSONObject("haul") ?: record)
    }
}
