/*
 * Runs one of several actions chosen by an integer code, so a single Runnable class can be posted
 * to a handler or executor for many purposes. The constructor stores the code, a target and an
 * argument. When run executes, it casts the target and argument to the types that code's branch
 * expects and performs that branch's action on the current thread. Passing a code with a target or
 * argument of the wrong type is not caught when the object is built; it fails with a
 * ClassCastException only when run executes.
 */
package app.haul.ui

import app.solrilin.JsonUtils as ActionSender
import app.callbacks.IntentCallback
import app.belrenia.ui.AppUtils
import app.fishing.compose.AbstractUntypedDecoder
import app.socket.SocketClient as ApiClient
import app.callbacks.Callback
import com.belrenia.client.ui.ShopActivity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.StrictMode
import android.text.TextUtils
import android.util.LongSparseArray
import android.widget.Spinner
import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.core.properties.SdkProperties
import org.json.JSONObject
import java.util.concurrent.Callable
import kotlinx.serialization.json.JsonPrimitive

/**
 * Each of type, target and argument is fixed at construction; run reads all three every time it
 * executes and does not change them.
 */
class DispatchRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    override fun run() {
        when (type) {
            // Reads the item key from "itemKey", falling back to "key" and then to the empty
            // string. For example, {"key":"rod1"} gives "rod1", while {} gives "" and sends
            // nothing.
            0 -> {
                val callback = target as Callback
                val data = argument as JSONObject
                val shopActivity = callback.owner as ShopActivity
                val itemKey = data.optString("itemKey", data.optString("key", ""))
                val itemName = AppUtils.getItemDisplayName(shopActivity, data)
                if (!TextUtils.isEmpty(itemKey)) {
                    // Both pending fields on the activity are set before the buyItem message is
                    // sent through the app's socket client.
                    shopActivity.pendingKey = itemKey
                    shopActivity.pendingFallbackKey = itemName
                    val client = shopActivity.app.socketClient as ApiClient
                    val clientName = client.username
                    ActionSender.send("itemKey", JsonPrimitive(itemKey ?: ""), "buyItem", client)
                }
            }
            1 -> {
                AbstractUntypedDecoder.showErrorDialog(target as Context, argument as String)
            }
            2 -> {
                (target as Spinner).setSelection((argument as IntArray)[0], false)
            }
            // Accepts the value only while holder.b is still the same instance as Z5.p_2.d,
            // compared by reference. A second call finds a different b and throws.
            3 -> {
                val holder = target as Z5.p_2
                val value = argument as k6.a_2
                if (holder.b !== Z5.p_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                synchronized(holder) {
                    holder.a = null
                    holder.b = value
                }
            }
            // Under the holder's lock, the value is queued in holder.a while holder.b is null;
            // otherwise value.get() is added straight to holder.b.
            4 -> {
                val holder = target as Z5.o_2
                val value = argument as k6.a_2
                synchronized(holder) {
                    if (holder.b == null) {
                        holder.a.add(value)
                    } else {
                        holder.b.add(value.get())
                    }
                }
            }
            // The priority and the optional StrictMode policy are applied to the current thread
            // before the wrapped Runnable runs, so that Runnable executes under them.
            5 -> {
                val config = target as a6.a_2
                android.os.Process.setThreadPriority(config.c)
                val threadPolicy = config.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (argument as Runnable).run()
            }
            // The Callable's result goes to request.i, and any Exception it throws goes to
            // request.j instead of propagating.
            6 -> {
                val callable = target as Callable<*>
                val request = (argument as v2.j).b as a6.g_2
                try {
                    request.i(callable.call())
                } catch (exception: Exception) {
                    request.j(exception)
                }
            }
            // Codes 7 to 9 forward a listener and a string to static Unity Ads SDK entry points.
            7 -> {
                UnityAdsImplementation.b(target as IUnityAdsLoadListener, argument as String)
            }
            8 -> {
                SdkProperties.c(target as InitializationListener, argument as String)
            }
            9 -> {
                SdkProperties.b(target as IUnityAdsInitializationListener, argument as String)
            }
            10 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as d.D_2)
            }
            // executor.a() sits in a finally block, so it runs even when the task throws.
            11 -> {
                val task = argument as Runnable
                val executor = target as i.A_2
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }
            12 -> {
                v0.c_2.n(target as j0.c_2, argument as LongSparseArray<*>)
            }
            13 -> {
                (target as r1.b_2).h(argument as Typeface)
            }
            14 -> {
                (target as IntentCallback).onIntent(argument as Intent)
            }
            else -> {
                // Any code not listed above completes the TaskCompletionSource, either with the
                // result of a() or with the exception that a() throws.
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                try {
                    taskCompletionSource.setResult((target as s6.n_2).a())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
        }
    }
}
