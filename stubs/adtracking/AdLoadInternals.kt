// Stands in for the ad SDK's load internals (manager, request, response, loaded ad, result tasks)
// that the copied loader code of InstanceScreen calls; no ad is ever fetched.
package adtracking

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

enum class AdFormat { REWARDED, INTERSTITIAL, BANNER }

enum class AdError { NO_FILL, NETWORK, INTERNAL }

interface AdListener {
    fun onAdLoaded(placement: String, ad: LoadedAd)
    fun onAdFailedToLoad(placement: String, error: AdError)
}

interface LoadCallback {
    fun onResponse(s: String?)
}

class AdRequest(@JvmField val placement: String)

class AdResponse(@JvmField val body: String?, @JvmField val config: Any?)

class AdManager(@JvmField val config: Any?, @JvmField val tracker: Any?) {
    @JvmField var callback: AdListener? = null
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
}

class LoadedAd(@JvmField val context: Context, @JvmField val response: AdResponse, @JvmField val handler: Handler, @JvmField val tracker: Any?, @JvmField val request: AdRequest)

class LoadFailedTask(@JvmField val callback: AdListener, @JvmField val placement: String, @JvmField val error: AdError) : Runnable {
    override fun run() = callback.onAdFailedToLoad(placement, error)
}

class LoadResultTask(
    @JvmField val owner: AdManager,
    @JvmField val ad: LoadedAd?,
    @JvmField val format: AdFormat,
    @JvmField val placement: String,
    @JvmField val fromCache: Boolean,
    @JvmField val listener: AdListener,
    @JvmField val title: String,
    @JvmField val request: AdRequest,
) : Runnable {
    /**
     * A null ad is reported as NO_FILL on the main thread; format, fromCache, title and request go
     * unread.
     */
    override fun run() {
        val loaded = ad
        owner.handler.post {
            if (loaded != null) listener.onAdLoaded(placement, loaded) else listener.onAdFailedToLoad(placement, AdError.NO_FILL)
        }
    }
}

/** The two velocity trackers of a drag (x and y). */
class TrackerPair(kind: Int) {
    @JvmField val x: Any = app.tracking.AxisVelocityTracker()
    @JvmField val y: Any = app.tracking.AxisVelocityTracker()
}

object Tasks {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun post(task: Runnable) {
        main.post(task)
    }

    /**
     * Submitted tasks share one thread, so they run one at a time in submission order.
     */
    @JvmStatic
    fun submit(task: Runnable) {
        background.execute(task)
    }
}
