package app.window

/**
 * Helpers shared by the screens.
 */
object SystemBarsController {
    /** A cached rewarded ad is kept for one hour after it loaded. */
    @JvmStatic
    fun isExpired(loadedAt: Long, now: Long): Boolean = now - loadedAt >= 3_600_000L

    /** Lists items as "name ×count" in a plain dialog; an empty list shows the empty text. */
    @JvmStatic
    fun showItemListDialog(activity: android.app.Activity, items: org.json.JSONArray?) {
        if (activity.isFinishing) return
        val rows = ArrayList<String>()
        if (items != null) {
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val name = app.belrenia.ui.AppUtils.getItemDisplayName(activity, item)
                val count = item.optInt("count", item.optInt("amount", 1))
                rows.add(if (count > 1) "$name ×$count" else name)
            }
        }
        val builder = android.app.AlertDialog.Builder(activity)
            .setPositiveButton(android.R.string.ok, null)
        if (rows.isEmpty()) builder.setMessage(com.belrenia.client.R.string.item_list_empty)
        else builder.setItems(rows.toTypedArray(), null)
        builder.show()
    }

    // The instances list of a spot, in the compiled calling form.

    /** The instances screen: title, subtitle, status and the instance rows with their places. */
    @JvmStatic
    fun Content(state: app.instances.InstancesState, bridge: adtracking.BridgeHandler, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.lexicon.composeWith(composer, changed) { app.lexicon.InstancesList(state, bridge) }

    @JvmStatic
    fun show(state: app.instances.InstancesState, bridge: adtracking.BridgeHandler, composer: androidx.compose.runtime.Composer, changed: Int) =
        Content(state, bridge, composer, changed)

    /** One tour group of the spot: its title and one place line per entry (a tap joins it). */
    @JvmStatic
    fun FishingTourContent(code: Int, group: app.lexicon.LexiconGroup, state: app.instances.InstancesState, bridge: adtracking.BridgeHandler, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.lexicon.composeWith(composer, changed) { app.lexicon.TourGroup(code, group, bridge) }
}
