package app.actions

import android.content.Intent
import com.belrenia.client.ui.InstanceActivity
import com.belrenia.client.ui.LoginActivity

/**
 * Acts for a screen, chosen by kind. Kind 10 carries out the actions of the instance's tent
 * session sheet on an InstanceActivity: "primary" opens or updates the session with the sheet's
 * options (or leads to the login without a session), "stop" ends it, "cancel" only closes the
 * sheet.
 */
class ActivityCallback(@JvmField val target: Any?, @JvmField val kind: Int) {
    /** The sheet's options by key ("spinning", "tour", "campfire"), as the user left them. */
    @JvmField
    val options = LinkedHashMap<String, Boolean>()

    fun setOption(key: String, checked: Boolean) {
        options[key] = checked
    }

    fun handle(key: String?) {
        val activity = target as InstanceActivity
        val app = activity.app ?: return
        val instance = app.sessionData?.instance
        val spinning = options["spinning"] ?: instance?.optBoolean("allowSpinning", true) ?: true
        val tour = options["tour"] ?: instance?.optBoolean("allowFishingTour", false) ?: false
        val campfire = options["campfire"] ?: instance?.optBoolean("campfireEnabled", false) ?: false
        when (key) {
            "stop" -> app.adController?.setTentSession(false, spinning, tour, campfire)
            "primary" -> {
                if (app.sessionData?.isAuthenticated() != true) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                app.adController?.setTentSession(true, spinning, tour, campfire)
            }
        }
    }
}
