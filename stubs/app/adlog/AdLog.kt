// Stands in for the Mobile Ads SDK's logger (zzm) and its debug-logging state.
package app.adlog

import android.util.Log

object AdLog {
    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e("Ads", message, error)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d("Ads", message)
    }
}

object DebugLogState {
    @JvmField val lock = Any()
    @JvmField var enabled = false
}
