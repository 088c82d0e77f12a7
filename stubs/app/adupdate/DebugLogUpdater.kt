// Stands in for the Mobile Ads SDK's debug-logging updater: the fetch marks debug logging as enabled.
package app.adupdate

import android.content.Context
import app.adlog.DebugLogState
import java.util.concurrent.CompletableFuture

class DebugLogUpdater(@JvmField val context: Context) {
    fun fetch(): CompletableFuture<Boolean> {
        synchronized(DebugLogState.lock) { DebugLogState.enabled = true }
        return CompletableFuture.completedFuture(true)
    }
}
