package app.client.ui

import com.belrenia.client.ui.InstanceFriendsActivity

/**
 * Rebuilds the friends screen from the session user: after an instance update (kind 0) or after a
 * haul lookup failed (kind 1).
 */
class FriendsReloadTask(val activity: InstanceFriendsActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.loadFriends(activity.app?.sessionData?.user)
    }
}
