package app.maps

import android.app.Activity
import android.app.AlertDialog
import app.belrenia.ui.AppUtils
import org.json.JSONArray

/** Dialogs about the fish a competition entry scored. */
object BitmapDescriptors {
    /** Lists the scored fish of one leaderboard user, each with its score, under the user's name. */
    @JvmStatic
    fun showScoredFish(activity: Activity, userName: String, scoredFish: JSONArray) {
        val lines = ArrayList<String>()
        for (i in 0 until scoredFish.length()) {
            val fish = scoredFish.optJSONObject(i) ?: continue
            val name = AppUtils.getFishDisplayName(activity, fish)
            val score = fish.optLong("score", fish.optLong("value", 0L))
            lines.add(if (score > 0L) "$name \u00b7 ${AppUtils.formatInteger(activity, score)}" else name)
        }
        AlertDialog.Builder(activity)
            .setTitle(userName)
            .setItems(lines.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
