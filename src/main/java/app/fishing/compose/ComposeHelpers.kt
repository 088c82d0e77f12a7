package app.fishing.compose

import com.google.firebase.FirebaseApp

/** Helpers of the sign-in flow. */
object ComposeHelpers {
    /** The Firebase app of the given name (the signed-in user's app). */
    @JvmStatic
    fun firebaseAppOf(name: String): FirebaseApp = FirebaseApp.getInstance(name)
}
