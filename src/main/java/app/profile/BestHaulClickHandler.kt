package app.profile

import android.app.Dialog
import android.content.Context
import app.feed.FeedRowHandler
import app.haul.ui.ResponseListener
import org.json.JSONArray

/**
 * Opens a best haul of the profile dialog: the chip's key is the haul id; the dialog closes and the
 * haul goes to the listener.
 */
class BestHaulClickHandler(
    @JvmField val context: Context,
    @JvmField val hauls: JSONArray?,
    @JvmField val listener: ResponseListener?,
    @JvmField val dialogOwner: Array<Dialog?>,
) : FeedRowHandler {
    override fun open(key: String) {
        val haulId = key.toLongOrNull() ?: return
        if (haulId <= 0L) return
        val hauls = hauls ?: return
        for (i in 0 until hauls.length()) {
            val haul = hauls.optJSONObject(i) ?: continue
            if (haul.optLong("haulId", haul.optLong("id", 0L)) == haulId) {
                dialogOwner[0]?.dismiss()
                listener?.onResponse(haulId, haul)
                return
            }
        }
    }
}
