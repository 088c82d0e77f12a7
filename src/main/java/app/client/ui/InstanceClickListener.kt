/*
 * Handles clicks on InstanceActivity's views, with the kind fixed at construction choosing the
 * action. Depending on the kind, a click opens another activity, moves the pager, toggles the dim
 * overlay, sends a request over the socket client, or builds and shows an info sheet or dialog.
 * The listener holds only the activity and the kind, and reads everything else from that activity
 * and the application's session data. Instance data comes from the activity's current instance
 * first, then from the session's instance, and goes through InstanceActivity.unwrapInstance before
 * use.
 */
package app.client.ui

import app.lexicon.InkStat
import app.belrenia.ui.AppUtils
import app.compose.util.showErrorDialog
import app.shared.SharedHelpers
import app.details.DialogModel
import app.solrilin.JsonUtils as JsonFields
import app.socket.SocketClient
import app.solrilin.AlertHelper
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.belrenia.client.BelreniaApp
import com.belrenia.client.ui.BaseActivity
import com.belrenia.client.ui.FishingEventsActivity
import com.belrenia.client.ui.InstanceActivity
import com.belrenia.client.ui.InstanceFriendsActivity
import com.belrenia.client.ui.SpotsActivity
import com.belrenia.client.ui.UserActivity
import com.belrenia.client.ui.WatersActivity
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

/** Click handlers for InstanceActivity; kind selects the action. */
class InstanceClickListener(val activity: InstanceActivity, val kind: Int) : View.OnClickListener {
    /**
     * The kind is read on every click. Any value without its own branch falls to the else branch,
     * which does the same as kinds 6, 7 and 15.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val a = activity
                val app = a.app
                // The friends screen opens only when both the application object and its session
                // data exist; otherwise the click does nothing.
                if (app == null || app.sessionData == null) return
                a.startActivity(Intent(a, InstanceFriendsActivity::class.java))
            }
            1 -> {
                val a = activity
                // The safe-call chain yields null when the app, session or user is missing, and
                // that value is passed as it is to getUserId and getUserName.
                val user = a.app?.sessionData?.user
                val targetUserId = BaseActivity.getUserId(user)
                val targetUserName = BaseActivity.getUserName(user)
                val userIntent = Intent(a, UserActivity::class.java)
                userIntent.putExtra("targetUserId", targetUserId)
                userIntent.putExtra("targetUserName", targetUserName)
                // isMe is true on this path because the user is taken from the local session.
                userIntent.putExtra("isMe", true)
                a.startActivity(userIntent)
            }
            2 -> {
                val a = activity
                // If unwrapping the activity's instance gives null, the session's instance is
                // tried. If both give null, the click ends with no feedback.
                var ci = InstanceActivity.unwrapInstance(a.currentInstance)
                if (ci == null) {
                    val session = a.app?.sessionData
                    if (session != null) ci = InstanceActivity.unwrapInstance(session.instance)
                }
                if (ci == null) return
                // catchJson is preferred over the session user as the source of the player's own
                // place number, which is read further down.
                var uj = a.catchJson
                if (uj == null) {
                    val session = a.app?.sessionData
                    if (session != null) uj = session.user
                }
                val sp = ci.optJSONObject("spotDetails")
                // The water name is taken from spotDetails when that object exists, and from the
                // instance object otherwise.
                val wk = AppUtils.getWaterName(a, (if (sp != null) sp else ci))
                InstanceActivity.getWaterId(ci)
                val si = InstanceActivity.getSpotId(ci)
                // The label gets the water name lowercased and trimmed of characters up to space
                // (or an empty string when the name is null), and also the raw name.
                val instLabel = a.buildInstanceLabel(ci, sp, if (wk == null) "" else wk.lowercase(Locale.getDefault()).trim { it <= ' ' }, si, wk)
                var instDetails = ci.optJSONObject("instance")
                // Instance fields may be nested under an "instance" key or sit at the top level;
                // both shapes are accepted.
                if (instDetails == null) instDetails = ci
                val d = DialogModel()
                d.title = if (TextUtils.isEmpty(instLabel)) a.getString(2131821254) else instLabel
                d.actionLabel = a.getString(2131821234)
                d.closeLabel = a.getString(2131821332)
                val rows: MutableList<Any> = ArrayList()
                // Capacity is clamped to at least 1, so a missing or zero maxFishermen still shows
                // as 1 in the occupancy row.
                val maxFishermen = Math.max(1, instDetails.optInt("maxFishermen", 1))
                var currentFishermen = 0
                val users = instDetails.optJSONArray("users")
                if (users != null) {
                    for (userIndex in 0 until users.length()) {
                        val userEntry = users.optJSONObject(userIndex)
                        // An entry counts only when its place is above 0. placeId is read first;
                        // without it, the value comes from JsonFields.optIntAny over myPlaceId,
                        // slot and place. For example, {placeId:3} counts and {placeId:0} does
                        // not.
                        if (userEntry != null && userEntry.optInt("placeId", JsonFields.optIntAny(userEntry, "myPlaceId", 0, "slot", "place")) > 0) currentFishermen++
                    }
                }
                // The result is clamped at 0 when more users hold places than the capacity; for
                // example, a capacity of 4 with 5 seated gives 0, not -1.
                val freeSpots = Math.max(0, maxFishermen - currentFishermen)
                val myStock = if (uj != null) JsonFields.optIntAny(uj, "place", 0, "placeId", "myPlaceId") else 0
                val instNoise = instDetails.optInt("noise", 0)
                // The water id falls back to spotDetails when the instance's own value is missing
                // or not positive. The spot id gets the same fallback just below.
                var wId: Int = JsonFields.optIntAny(instDetails, "i18Id", -1, "i18id", "waterId")
                val spotDetails = instDetails.optJSONObject("spotDetails")
                if (wId <= 0 && spotDetails != null) wId = JsonFields.optIntAny(spotDetails, "i18Id", -1, "i18id", "waterId")
                var sId: Int = instDetails.optInt("spotId", -1)
                val sdForKeyed = instDetails.optJSONObject("spotDetails")
                if (sId <= 0 && sdForKeyed != null) sId = sdForKeyed.optInt("spotId", -1)
                // The occupancy row formats current over maximum, for example 3 and 6.
                rows.add(InkStat(a.getString(2131821236), a.getString(2131821237, currentFishermen, maxFishermen)))
                val metaJson = instDetails.optJSONObject("spotDetails")
                // Look up this spot's own entry in the water's spot list, if loaded.
                var catchTypes: JSONObject? = null
                // The lookup needs both ids to be positive and the application context to be
                // BelreniaApp. Otherwise catchTypes stays null, and the three detail rows use only
                // spotDetails.
                if (wId > 0 && sId > 0 && a.applicationContext is BelreniaApp) {
                    val sessionForLookup = (a.applicationContext as BelreniaApp).sessionData
                    if (sessionForLookup != null) {
                        val spotsForWater = sessionForLookup.getSpotsForWater(wId)
                        if (spotsForWater != null) {
                            for (spotIndex in 0 until spotsForWater.length()) {
                                val spotObj = spotsForWater.optJSONObject(spotIndex) ?: continue
                                // A spot entry matches on spotId, or on id when spotId is absent.
                                // The first match ends the search.
                                if (spotObj.optInt("spotId", spotObj.optInt("id", -1)) == sId) {
                                    catchTypes = spotObj
                                    break
                                }
                            }
                        }
                    }
                }
                // Each of these three rows passes the looked-up spot entry ahead of spotDetails to
                // firstJsonWithKey, together with its key and its own trailing index.
                InstanceActivity.addJsonDetail(a, rows, 2131821231, InstanceActivity.firstJsonWithKey(catchTypes, metaJson, "current"), "current", 1)
                InstanceActivity.addJsonDetail(a, rows, 2131821238, InstanceActivity.firstJsonWithKey(catchTypes, metaJson, "turbidity"), "turbidity", 2)
                InstanceActivity.addJsonDetail(a, rows, 2131821233, InstanceActivity.firstJsonWithKey(catchTypes, metaJson, "ground"), "ground", 3)
                rows.add(InkStat(a.getString(2131821232), freeSpots.toString()))
                // The own-place row and the noise row are added only when their values are
                // positive.
                if (myStock > 0) rows.add(InkStat(a.getString(2131821235), a.getString(2131821239, myStock)))
                if (instNoise > 0) rows.add(InkStat(a.getString(2131821162), AppUtils.getSpeedLabel(a, instNoise)))
                d.rows = rows
                a.showInfoSheet(d)
            }
            3 -> {
                val a = activity
                // Kinds 3 and 4 move the pager one step back or one step forward.
                a.scrollPagerBy(-1)
            }
            4 -> {
                val a = activity
                a.scrollPagerBy(1)
            }
            5 -> {
                val a = activity
                // While awaitingResult is set, this click does nothing.
                if (a.awaitingResult) return
                var ci = a.currentInstance
                if (ci == null) ci = a.app?.sessionData?.instance
                ci = InstanceActivity.unwrapInstance(ci)
                // With no instance, or with a non-positive water id, the click opens the water
                // list instead of the spot list.
                if (ci == null) { a.startActivity(Intent(a, WatersActivity::class.java)); return }
                val sp = ci.optJSONObject("spotDetails")
                val waterId = InstanceActivity.getWaterId(ci)
                if (waterId <= 0) { a.startActivity(Intent(a, WatersActivity::class.java)); return }
                val wk = AppUtils.getWaterName(a, (if (sp != null) sp else ci))
                val title = a.buildSpotTitle(ci, sp, wk)
                val spotsIntent = Intent(a, SpotsActivity::class.java)
                spotsIntent.putExtra("waterId", waterId)
                // The water name is sent under both waterName and waterFolder; the built title is
                // sent as waterDisplayName.
                spotsIntent.putExtra("waterName", wk)
                spotsIntent.putExtra("waterFolder", wk)
                spotsIntent.putExtra("waterDisplayName", title)
                a.startActivity(spotsIntent)
            }
            6 -> {
                val a = activity
                // Kinds 6, 7 and 15 and the else branch all call sendLeaveInstance.
                a.sendLeaveInstance()
            }
            7 -> {
                val a = activity
                a.sendLeaveInstance()
            }
            8 -> {
                val a = activity
                a.checkSessionValidity()
            }
            9 -> {
                val a = activity
                a.setOverlayVisible(false)
            }
            10 -> {
                val a = activity
                // The overlay counts as visible only when the view exists and is VISIBLE.
                // INVISIBLE and GONE both count as hidden, so in those states the toggle shows it.
                val overlayVisible = a.dimOverlay != null && a.dimOverlay.visibility == View.VISIBLE
                a.setOverlayVisible(!overlayVisible)
            }
            11 -> {
                val a = activity
                // A missing app, session or ad controller ends the click silently. A non-supporter
                // gets an error dialog instead of the toggle.
                val app = a.app ?: return
                val session = app.sessionData
                val adController = app.adController
                if (session == null || adController == null) return
                if (!session.isSupporter()) { showErrorDialog(a, a.getStringSafe(2131822064)); return }
                var ci = a.currentInstance
                if (ci == null) ci = session.instance
                val ci2 = InstanceActivity.unwrapInstance(ci)
                val wi = InstanceActivity.getWaterId(ci2)
                val si = InstanceActivity.getSpotId(ci2)
                // Nothing is sent unless both the water id and the spot id are positive.
                if (wi <= 0 || si <= 0) return
                // The requested state is the inverse of the session's current favourite flag. The
                // toast reports this requested state right after sending, without waiting for a
                // reply.
                val nextFav = !session.isFavoriteSpot(wi, si)
                // Throws ClassCastException if the ad controller's client is not a
                // BelreNiaSocketClient.
                val cli = adController.target as SocketClient
                val echoMap = mapOf("waterId" to JsonPrimitive(wi), "spotId" to JsonPrimitive(si), "favorite" to JsonPrimitive(nextFav))
                // The request is sent as a setFavoriteSpot function call carrying waterId, spotId
                // and favorite.
                cli.sendJson(SharedHelpers.functionCall("setFavoriteSpot", echoMap).toString())
                a.showToast(if (nextFav) 2131821118 else 2131821121)
            }
            12 -> {
                val a = activity
                val pu = a.app?.sessionData?.user
                if (pu == null) { a.getString(2131822237); return }
                // If the awards object or its open array is missing or empty, the message for no
                // open awards is used.
                val awOpen = pu.optJSONObject("awards")?.optJSONArray("open")
                val msg = if (awOpen == null || awOpen.length() == 0) a.getString(2131821209) else {
                    val sb = StringBuilder()
                    // Three progress sections are appended in a fixed order into one message
                    // string.
                    a.appendProgressSection(sb, awOpen, "haul_progress")
                    a.appendProgressSection(sb, awOpen, "fish_distinct")
                    a.appendProgressSection(sb, awOpen, "water_distinct")
                    sb.toString()
                }
                AlertHelper.showSectionDialog(a, a.getString(2131821211), a.getString(2131821776), msg, null, 2131165398)
            }
            13 -> {
                val a = activity
                a.startActivity(Intent(a, FishingEventsActivity::class.java))
            }
            14 -> {
                val a = activity
                a.releaseResources()
            }
            15 -> {
                val a = activity
                a.sendLeaveInstance()
            }
            else -> {
                val a = activity
                a.sendLeaveInstance()
            }
        }
    }
}
