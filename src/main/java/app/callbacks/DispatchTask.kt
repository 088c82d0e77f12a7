/*
 * Packs a numeric kind, an integer index, a target object and a payload into one Runnable, so that
 * many different deferred actions can share a single class. run() casts the target and payload
 * according to kind and performs the matching action. The actions are reporting or queuing an ad
 * result, playing sounds, sending a repair request over a socket, animating a view and then fading
 * it out, forwarding an SDK initialization call, delivering stored results, and playing media.
 * Each caller must pair a kind with the target and payload types that branch expects, or the cast
 * throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdData
import app.client.ui.FadeOutTask
import app.solrilin.JsonUtils as ClientRequests
import app.common.DialogRenderer
import app.media.AbstractMediaPlayer
import app.socket.SocketClient
import app.belrenia.ui.AppUtils
import com.belrenia.client.BelreniaApp
import com.belrenia.client.push.BelreniaFirebaseMessagingService
import com.belrenia.client.ui.BaseActivity
import com.belrenia.client.ui.EquipmentActivity
import com.unity3d.ads.InitializationListener
import com.unity3d.services.core.properties.SdkProperties
import java.io.Serializable
import java.text.NumberFormat
import kotlinx.serialization.json.JsonPrimitive

/**
 * The meaning of index depends on kind: it can be a counter slot, a sound argument, an item count,
 * a vertical offset or a lookup position.
 */
class DispatchTask private constructor(
   val kind: Int,
   val index: Int,
   val target: Any?,
   val payload: Any?
) : Runnable {
   /**
    * This constructor takes context, text, index and kind, in that order, and reorders them into
    * the kind-first primary constructor.
    */
   constructor(context: Context, text: String, index: Int, kind: Int) : this(kind, index, context, text)
   constructor(target: Any?, index: Int, kind: Int, payload: Any?) : this(kind, index, target, payload)

   override fun run() {
       when (this.kind) {
            0 -> {
                val app = this.target as BelreniaApp
                val report = this.payload as AdData
                // If the app is ready, the report goes out directly. Otherwise index 1 or 2
                // chooses a queue, and any other non-negative index inside counters bumps that
                // counter. For example, index 3 with 5 counters increments counters[3], while
                // index 7 or -1 drops the report.
                if (app.isReadyForUse()) {
                    app.reportRewardedAd(this.index, report)
                } else if (this.index == 1) {
                    app.pendingCallbacks.add(report)
                } else if (this.index == 2) {
                    app.pendingActions.add(report)
                } else if (this.index >= 0) {
                    val counters = app.counters
                    if (this.index < counters.size) {
                        counters[this.index]++
                    }
                }
            }
            1 -> BelreniaFirebaseMessagingService.playSoundRepeated(this.target as Context, this.payload as String, this.index)
            2 -> (this.target as BaseActivity).playSound(this.index, this.payload as String)
            3 -> {
                val activity = this.target as EquipmentActivity
                val itemKey = this.payload as String?
                val client = activity.app.adController.payload as SocketClient
                // A null item key is sent as an empty JSON string, not as JSON null.
                ClientRequests.send("itemKey", JsonPrimitive(itemKey ?: ""), "repairItem", client)
                // The resolved strings are not used further
                if (this.index > 0) {
                    activity.getString(2131820804, NumberFormat.getIntegerInstance(AppUtils.getLocale(activity)).format(this.index.toLong()))
                } else {
                    activity.getString(2131820805)
                }
            }
            4 -> {
                val view = this.target as FrameLayout
                // The view animates to full opacity, with no horizontal offset and a vertical
                // offset of index pixels, over 1280 ms. When the animation ends, FadeOutTask
                // receives the view and the payload ViewGroup.
                view.animate().alpha(1f).translationX(0f).translationY(this.index.toFloat()).setDuration(1280L)
                    .withEndAction(FadeOutTask(view, this.payload as ViewGroup)).start()
            }
            5 -> {
                val action = this.payload as String
                SdkProperties.d(this.target as InitializationListener, this.index, action)
            }
            6 -> {
                val registry: f.i_2 = this.target as d.k
                val result = (this.payload as G6.jc).b as Serializable?
                val key = registry.a[this.index] as String?
                if (key != null) {
                    val entry = registry.e[key] as f.e_2?
                    val callback = entry?.a
                    // With no callback, the key leaves g and the result is stored in f_3. With a
                    // callback, the result is delivered only if removing the key from d succeeds,
                    // so a key gets at most one delivery here.
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f_3.put(key, result)
                    } else {
                        if (registry.d.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
            }
            7 -> {
                val registry: f.i_2 = this.target as d.k
                val cause = this.payload as IntentSender.SendIntentException
                // The send failure is carried as an extra on an intent with the ActivityResult
                // intent-sender action, and that intent is passed on with the index and 0.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", cause)
                registry.a(this.index, 0, intent)
            }
            else -> ((this.target as DialogRenderer).dialog as AbstractMediaPlayer).play(this.index, this.payload as Serializable?)
       }
   }

}
