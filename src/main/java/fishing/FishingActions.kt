package fishing

import app.lexicon.ListCallbacks
import com.belrenia.client.ui.SpotsActivity

/**
 * Row events of the spots list: a tap on a spot opens its instances, the third action asks for
 * the water's fish populations, reset goes back to the waters and showing the list reloads it.
 */
class FishingActions(val activity: SpotsActivity) : ListCallbacks {
    override fun onSelect(index: Int) {
        SpotsActivity.openSpot(activity, index)
    }

    override fun onScroll(index: Int) {
        SpotsActivity.openSpot(activity, index)
    }

    override fun onRemove(index: Int) {
        val user = activity.session.user ?: return
        val userId = user.optLong("id", user.optLong("userId", -1L))
        if (userId <= 0L) return
        // The reply is a water list with populations, picked up by onWaterList.
        activity.awaitingPopulations = true
        activity.belreniaApp?.adController?.getWaterList(userId, activity.waterId, true, false, false, "populations")
    }

    override fun onShow() {
        activity.enterSpot()
    }

    override fun onDismiss() {
    }

    override fun onReset() {
        activity.goToWaters()
    }
}
