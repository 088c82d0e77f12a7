/*
 * Shows the signed-in user's friends, each with a presence status line, plus two sections of
 * friend requests (sent and received). Everything renders through a Compose screen that shares one
 * PanelState with this activity. loadFriends fills that state from the session user JSON when the
 * activity is created. Session events such as state, haul, fishing and users updates, and request
 * errors, are posted to task runnables on the UI thread. The pending fields link an outstanding
 * profile lookup or haul fetch to its answer: each handler checks them, clears them before posting
 * its follow-up, and onStop clears all of them.
 */
package com.belrenia.client.ui

import app.handlers.Callback

import app.client.ui.FriendsActionTask
import app.client.ui.FriendRequestSender
import app.client.ui.FriendsTask
import app.client.ui.FriendsReloadTask

import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker

import app.lexicon.ProfileFriendAction
import app.lexicon.ProfileFriendRow
import app.lexicon.ProfileFriendSection
import app.lexicon.PanelState
import app.lexicon.FriendLineUi
import app.lexicon.FriendsScreen

import app.belrenia.util2.showProfileDialog

import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View

import androidx.compose.ui.platform.ComposeView

import com.belrenia.client.BelreniaApp
import com.belrenia.client.R

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class InstanceFriendsActivity : BaseActivity() {
    // === UI State ===
    @JvmField val state = PanelState(1)
    /**
     * Raw friend objects in the same order as the rows in state.friends, because both skip null
     * entries; cleared and refilled by every loadFriends call.
     */
    @JvmField val friends = ArrayList<JSONObject>()
    /**
     * Handed to FriendsScreen together with state in onCreate.
     */
    val actions = FriendRequestSender(this)
    // === Pending Async State ===
    @JvmField var pendingUserId: Long = -1L
    /**
     * Profile data already known for pendingUserId. onUsersUpdate merges the fetched entry into a
     * copy of it, and the ranking-error path opens it unchanged; it is cleared together with
     * pendingName whenever pendingUserId returns to -1.
     */
    @JvmField var pendingData: JSONObject? = null
    @JvmField var pendingName: String? = null
    /**
     * Haul awaited by onHaulUpdate; 0 means no haul is awaited.
     */
    var pendingHaulId = 0L
    // === Friend Data ===
    public override fun onStateUpdate(data: JSONObject?) {
        // The data argument is ignored, so every state update, including a null one, posts
        // FriendsReloadTask with argument 0.
        runOnUiThread(FriendsReloadTask(this, 0))
    }

    override fun onHaulUpdate(data: JSONObject) {
        // Accepts a wrapped or a bare payload: {"haul":{"haulId":7}} and {"id":7} both give 7,
        // while a payload with neither key gives 0, which never matches.
        val inner = data.optJSONObject("haul") ?: data
        val updatedId = inner.optLong("haulId", inner.optLong("id", 0L))
        val waitingId = pendingHaulId
        // Only the awaited haul is handled here, and it is unarmed before posting, so a repeat
        // update for it goes to super. FriendsTask receives the whole data, not inner, with
        // argument 1.
        if (waitingId > 0 && updatedId == waitingId) {
            pendingHaulId = 0L
            runOnUiThread(
                FriendsTask(
                    this,
                    data,
                    1
                )
            )
            return
        }
        super.onHaulUpdate(data)
    }

    override fun onRequestError(message: String?) {
        // A failed ranking lookup still opens the profile with the data already known.
        if (message != null && message.contains("getUserRanking") && pendingUserId > 0L) {
            // Matching uses a substring of the error text. The pending values are read before the
            // fields are reset so the task still receives them.
            val pending = pendingData
            val pendingLabel = pendingName
            pendingUserId = -1L
            pendingData = null
            pendingName = null
            runOnUiThread(FriendsActionTask(this, pending, pendingLabel, 1))
            return
        }
        // A failed haul fetch drops the wait and posts FriendsReloadTask with 1, unlike the 0 used
        // by onStateUpdate.
        if (message != null && message.contains("_getHaulInfoById") && pendingHaulId > 0L) {
            pendingHaulId = 0L
            runOnUiThread(FriendsReloadTask(this, 1))
            return
        }
        // Errors matching neither request, or matching one that is no longer pending, go to the
        // base handler.
        super.onRequestError(message)
    }

    // === Lifecycle ===
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instance_participants_compose)
        bindFirstButtons()
        setTitle(R.string.friends)
        // Header fields are set before setContent and loadFriends runs after it; all of them write
        // into the same state object that FriendsScreen receives.
        state.title = getString(R.string.instance_friends_header)
        state.buttonIcon = "🙂"
        state.count = R.drawable.ic_fishing2
        state.waterName = SpotPicker.getTrimmedLabel(this)
        state.hint = getString(R.string.instance_friends_loading)
        val composeView = findViewById<View>(R.id.instance_detail_content) as ComposeView
        composeView.setContent {
            FriendsScreen(
                state,
                actions
            )
        }
        // A missing app, session or user passes null, which leaves the friend list and both
        // request sections empty.
        val userData = app?.sessionData?.user
        loadFriends(userData)
    }

    override fun onStop() {
        // After this, a users update returns early, and a haul update or matching error falls
        // through to the base handlers.
        pendingUserId = -1L
        pendingData = null
        pendingName = null
        pendingHaulId = 0L
        super.onStop()
    }

    // === Presence & Water Labels ===

    override fun onUsersUpdate(data: JSONObject) {
        val targetUserId = pendingUserId
        // Users updates only matter while a profile lookup is pending.
        if (targetUserId <= 0L) {
            return
        }
        val pending = pendingData
        val pendingLabel = pendingName
        val users = data.optJSONArray("users")
        var update: JSONObject? = null
        if (users != null && targetUserId > 0L) {
            for (i in 0 until users.length()) {
                val entry = users.optJSONObject(i) ?: continue
                // Entries are matched by userId, falling back to id; an entry with neither gets
                // -1, which never equals the positive target.
                val entryId = entry.optLong("userId", entry.optLong("id", -1L))
                if (entryId == targetUserId) {
                    update = entry
                    break
                }
            }
        }
        // The fetched entry's fields are merged into a copy of the pending profile.
        val profile = copyJson(pending) ?: copyJson(update)
        // Keys from the fetched entry overwrite the pending ones, e.g. pending {name:A, level:3}
        // plus update {level:5} gives {name:A, level:5}. With no pending data, the copied entry is
        // used alone; with neither, profile is null.
        if (pending != null && update != null) {
            val keys = update.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    // A put that throws skips only that key.
                    profile?.put(key, update.get(key))
                } catch (e: Exception) {
                }
            }
        }
        // Cleared before posting, so a second users update for the same lookup returns early.
        // Success posts with 0, and the ranking-error path posts with 1.
        pendingUserId = -1L
        pendingData = null
        pendingName = null
        runOnUiThread(FriendsActionTask(this, profile, pendingLabel, 0))
    }

    override fun onFishingUpdate(data: JSONObject) {
        super.onFishingUpdate(data)
        // The base handler runs first; FriendsTask then gets argument 0, whereas an awaited haul
        // posts it with 1.
        runOnUiThread(FriendsTask(this, data, 0))
    }

    /**
     * Rebuilds state.friends with one FriendLineUi per non-null friend, then state.requests as
     * sent followed by received sections; missing arrays give empty lists.
     */
    fun loadFriends(data: JSONObject?) {
        state.hint = getString(R.string.instance_friends_loading)
        state.label = getString(R.string.loading_text)
        friends.clear()
        val items = mutableListOf<FriendLineUi>()
        val friendsArray = data?.optJSONArray("friends")
        var index = 0
        while (friendsArray != null && index < friendsArray.length()) {
            val friend = friendsArray.optJSONObject(index)
            if (friend != null) {
                friends.add(friend)
                // Name falls back to username, then to the localized unknown text.
                val name = friend.optString("name", friend.optString("username", getString(R.string.help_unknown)))
                val userId = friend.optLong("userId", friend.optLong("id", -1L))
                // The dot and the status use different flag chains: the dot needs
                // isReachableOnline (or isActiveOnSpot), while the status prefers
                // isPresenceOnline. So {isPresenceOnline:true, isReachableOnline:false} shows
                // online text without a dot.
                val canShowDot = friend.optBoolean("isReachableOnline", friend.optBoolean("isActiveOnSpot", false))
                val presenceOnline = friend.optBoolean("isPresenceOnline", friend.optBoolean("isReachableOnline", friend.optBoolean("isActiveOnSpot", false)))
                val app = app
                // The dot also needs a positive userId and an app whose adController is not null.
                val dotOnline: Boolean = canShowDot && userId > 0L && app != null && app.adController != null

                val status = if (!presenceOnline) {
                     getString(R.string.offline)
                } else {
                    val waterName: String? = AppUtils.getWaterLabelFor(this, friend)

                    val spotName = friend.optString("spotName", "")
                    // Water and spot together give "water - spot", e.g. Lake and North give "Lake
                    // - North"; either one alone is used as is; with neither, the hub text is
                    // shown.
                    if (!TextUtils.isEmpty(waterName) && !TextUtils.isEmpty(spotName)) {
                          getString(R.string.friend_status_online_spot, "$waterName - $spotName")
                    } else if (!TextUtils.isEmpty(waterName)) {
                          getString(R.string.friend_status_online_spot, waterName)
                    } else if (!TextUtils.isEmpty(spotName)) {
                          getString(R.string.friend_status_online_spot, spotName)
                    } else {
                          getString(R.string.friend_status_online_hub)
                    }
                }
                items.add(FriendLineUi(name, status, dotOnline))
            }
            index++
        }
        state.friends = items
        val sections = mutableListOf<ProfileFriendSection>()
        // Sent requests (false) get only a cancel action; received ones (true) get accept, decline
        // and block.
        sections.add(
            buildRequestSection(
                getString(R.string.profile_request_list),
                data?.optJSONArray("friendRequestsSent"),
                false,
                R.string.profile_request_empty_sent
            )
        )
        sections.add(
            buildRequestSection(
                getString(R.string.profile_request_incoming_list),
                data?.optJSONArray("friendRequestsReceived"),
                true,
                R.string.profile_request_empty_incoming
            )
        )
        state.requests = sections
    }

    fun showFriendProfile(name: String?, data: JSONObject?) {
        // Does nothing for null data or when the activity is finishing or destroyed.
        if (data == null || isFinishing || isDestroyed) {
            return
        }
        val profile = data
        // The name is written into data itself, not into a copy, and only when data has no
        // non-empty name or username.
        if (!TextUtils.isEmpty(name)) {
            val hasName = !TextUtils.isEmpty(profile.optString("name", profile.optString("username", "")))
            if (!hasName) {
                try {
                    profile.put("name", name)
                } catch (e: Exception) {
                }
            }
        }
        showProfileDialog(this, profile, null, Callback(this, 15))
    }

    // === Data Helpers ===
    fun buildRequestSection(
        title: String,
        items: JSONArray?,
        includeIcon: Boolean,
        emptyLabelRes: Int,
    ): ProfileFriendSection {
        val rows = ArrayList<ProfileFriendRow>()
        var index = 0
        // The includeIcon flag only chooses which actions each row gets.
        while (items != null && index < items.length()) {
            val item = items.optJSONObject(index)
            if (item != null) {
                // A request with neither userId nor id gets a row with userId -1.
                val userId = item.optLong("userId", item.optLong("id", -1L))
                val name = item.optString("name", item.optString("username", getString(R.string.help_unknown)))
                val createdAt = item.optLong("createdAt", 0L)
                // A missing or non-positive createdAt leaves the subtitle empty; otherwise the
                // date is formatted with the device's date format.
                val timeLabel = if (createdAt <= 0L) "" else DateFormat.getDateFormat(this).format(Date(createdAt))
                val subtitle = if (TextUtils.isEmpty(timeLabel)) {
                    ""
                } else {
                    getString(R.string.profile_request_sent_on, timeLabel)
                }
                val actions = mutableListOf<ProfileFriendAction>()
                if (includeIcon) {
                    actions.add(ProfileFriendAction("accept", getString(R.string.profile_request_accept)))
                    actions.add(ProfileFriendAction("decline", getString(R.string.profile_request_decline)))
                    actions.add(ProfileFriendAction("block", getString(R.string.profile_request_block)))
                } else {
                    actions.add(ProfileFriendAction("cancel", getString(R.string.profile_request_cancel)))
                }
                rows.add(ProfileFriendRow(userId, name, subtitle, actions))
            }
            index++
        }
        // The empty label is resolved even when rows is non-empty.
        return ProfileFriendSection(title, getString(emptyLabelRes), rows)
    }

    fun buildPresenceKey(userId: Long): String? {
        val user = app?.sessionData?.user
        // Here the own id prefers id over userId, the reverse of the friend lookups.
        val myId = if (user == null) 0L else user.optLong("id", user.optLong("userId", 0L))
        // For example, own id 12 and userId 40 give "12:40"; null when either id is not positive
        // or there is no session user.
        return if (myId <= 0 || userId <= 0) null else "$myId:$userId"
    }

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun copyJson(value: JSONObject?): JSONObject? {
            if (value == null) {
                return null
            }
            return try {
                // Deep-copies through a string round trip so later puts do not reach the argument;
                // if parsing throws, the same instance is returned, and null stays null.
                JSONObject(value.toString())
            } catch (e: Exception) {
                value
            }
        }
    }
}
