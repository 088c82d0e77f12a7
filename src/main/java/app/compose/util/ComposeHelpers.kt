/*
 * Collects unrelated top-level helpers: two composable layouts that build nested layout nodes by
 * hand through the composer, lenient string formatting and hex output, an upward node-tree search
 * that hands a request to the first I0.a_2 it meets, resource closing, a reflective lookup of the
 * WebView provider factory, a one-time map renderer setup, lazy holder builders and small key,
 * flag and dialog helpers. Both composables follow one order: fill the dirty mask from the changed
 * mask, skip the body when composer.B() allows it, otherwise open each node, set its policy,
 * locals, key hash and modifier, emit the children, close it, and finally give the scope from
 * composer.t() a lambda holding the arguments. initRenderer keeps its progress in the
 * rendererReady and rendererType fields.
 */
@file:JvmName("ComposeHelpers")

package app.compose.util

import A.S0_2
import A.x0_2
import D0.C0_2
import D0.J_2
import D0.K_2
import D0.j
import D0.m_2
import D0.n_2
import E.c0_2
import H5.q_2
import S.u0_2
import S0.t_2
import V.d0_2
import X4.d_2
import app.ads.InitTask as ContextAction
import app.ads.CacheRefreshTask as DialogAction
import app.client.ui.AuthMode
import app.client.ui.PendingFlags
import app.client.ui.SignInType
import com.belrenia.client.ui.WatersActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzj
import com.google.android.gms.internal.maps.zzk
import app.dialog.AlertDialogFactory as DialogHelper
import o7.y_2
import app.lexicon.ContentWrapperLambda
import app.lexicon.ScopedActionLambda
import text.TextEntry
import y.U_2
import y.t0_2
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.webkit.WebView
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

// Packs the raw bits of two floats into one long, the first in the high half.
fun packFloats(first: Float, second: Float): Long {
    // Example: first 1.0f and second 2.0f give 0x3F800000_40000000.
    val high = first.toRawBits().toLong()
    // The mask is needed because toLong sign-extends; for -0.0f (bits 0x80000000) the high half
    // would otherwise be filled with ones and overwrite the first value. The first value needs no
    // mask, as shl 32 pushes the extension bits out.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

// Full-size box with the background image, and the content in a padded inner box on top.
fun BackgroundCard(
    backgroundUrl: String,
    backgroundRes: Int,
    backgroundImage: C7.g_2,
    content: d0.c_2,
    composer: V.o_2,
    changed: Int,
) {
    // Each parameter owns a three-bit slot starting at bit 1: backgroundUrl 0x6, backgroundRes
    // 0x30, backgroundImage 0x180, content 0xc00. A slot the caller already filled in changed is
    // kept; otherwise it gets its higher bit when the composer's comparison returns true and its
    // lower bit when it returns false.
    var dirty: Int
    composer.X(-752145427)
    if ((changed and 6) == 0) {
        dirty = (
            if (composer.g(backgroundUrl)) {
                4
            } else {
                2
            }
        ) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            when (composer.e(backgroundRes)) {
                true -> 32
                else -> 16
            }
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or
            when (composer.i(backgroundImage)) {
                true -> 256
                else -> 128
            }
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or
            when (composer.i(content)) {
                true -> 2048
                else -> 1024
            }
    }
    // Example: if all four slots got their lower bit, dirty holds 2 | 16 | 128 | 1024 = 1170, the
    // mask 0x493 leaves 1170, and the body is skipped whenever composer.B() returns true.
    if ((dirty and 0x493) != 1170 || !composer.B()) {
        val baseInset = 0f
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val topStart = h0.c_2.a
        val outerPolicy = E.o_2.d(topStart, false)
        val outerKeyHash = composer.P
        val outerLocals = composer.m()
        val outerModifier = h0.a_2.c(composer, fillMaxSize)
        val constructor = j.b
        composer.Z()
        // composer.O chooses between creating the node through the constructor j.b and reusing the
        // existing node through j0(); the setters below run in both cases.
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = j.f
        V.b_2.t(setMeasurePolicy, composer, outerPolicy)
        val setLocals = j.e
        V.b_2.t(setLocals, composer, outerLocals)
        val setKeyHash = j.g
        // The key hash is written only for a new node or when the value read by composer.L()
        // differs, so an unchanged node skips this write.
        if (composer.O || composer.L() != outerKeyHash) {
            w2.a_2.h(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        val setModifier = j.d
        V.b_2.t(setModifier, composer, outerModifier)
        // This is the first child of the outer box, emitted before the inner box opens, so the
        // content follows it in child order. dirty and 0x3fe passes the first three parameter
        // slots in place and drops bit 0 and the content slot.
        backgroundImage.e(backgroundUrl, backgroundRes, composer, dirty and 0x3fe)
        val insetModifier = E.c_2.h(E.c_2.k(fillMaxSize))
        val padding = 12f
        // Since baseInset is 0, the first three values are all 12; the last comes from R5.b_2.T
        // over 84 and 96.
        val contentModifier = androidx.compose.foundation.layout.b_2.g(
            insetModifier,
            padding,
            baseInset + padding,
            padding,
            (R5.b_2.T(a1.f_2(baseInset + 84), a1.f_2(96f)) as a1.f_2).a,
        )
        // The inner box goes through the same open, set and close steps as the outer one and
        // reuses its constructor and setters.
        val innerPolicy = E.o_2.d(topStart, false)
        val innerKeyHash = composer.P
        val innerLocals = composer.m()
        val innerModifier = h0.a_2.c(composer, contentModifier)
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        V.b_2.t(setMeasurePolicy, composer, innerPolicy)
        V.b_2.t(setLocals, composer, innerLocals)
        if (composer.O || composer.L() != innerKeyHash) {
            w2.a_2.h(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        V.b_2.t(setModifier, composer, innerModifier)
        // Shifting right by 9 moves the content slot from bits 10 to 12 into bits 1 to 3, the
        // first slot of the call it receives.
        content.invoke(composer, (dirty shr 9) and 0xe)
        // Each p(true) closes one node, the inner box first, matching the two Z() openings.
        composer.p(true)
        composer.p(true)
    } else {
        // When the body is skipped, R() is called instead, so no node is opened or closed.
        composer.R()
    }
    // The lambda stores the original changed value, not dirty, together with the four arguments.
    composer.t()?.let {
        it.d = ScopedActionLambda(backgroundUrl, backgroundRes, backgroundImage, content, changed)
    }
}

// Row with a weighted title text followed by the icon slot; maxLines defaults to 2.
fun TitledIconRow(
    text: String,
    titleColor: Long,
    maxLines: Int,
    icon: C7.e_2,
    composer: V.o_2,
    changed: Int,
    defaults: Int,
) {
    // A var is kept because a default of 2 may replace maxLines, and the final lambda stores the
    // value actually used.
    var lines = maxLines
    var dirty: Int
    composer.X(906852969)
    if ((changed and 6) == 0) {
        dirty = (
            if (composer.g(text)) {
                4
            } else {
                2
            }
        ) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            when (composer.f(titleColor)) {
                true -> 32
                else -> 16
            }
    }
    // When bit 4 of defaults is set, the maxLines slot is forced to 0x180 without comparing, and
    // the body later uses 2; example: defaults 4 with maxLines 0 still shows 2 lines.
    val defaultMaxLines = defaults and 4
    if (defaultMaxLines != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or
            when (composer.e(maxLines)) {
                true -> 256
                else -> 128
            }
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or
            when (composer.i(icon)) {
                true -> 2048
                else -> 1024
            }
    }
    // The same skip test as in BackgroundCard: 1170 appears only when all four slots got their
    // lower bit.
    if ((dirty and 0x493) != 1170 || !composer.B()) {
        if (defaultMaxLines != 0) {
            lines = 2
        }
        val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
        val vertical = h0.c_2.v
        val rowPolicy = c0_2.a(E.j.a, vertical, composer, 48)
        val keyHash = composer.P
        val locals = composer.m()
        val rowModifier = h0.a_2.c(composer, fillMaxWidth)
        val constructor = j.b
        composer.Z()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.j0()
        }
        V.b_2.t(j.f, composer, rowPolicy)
        V.b_2.t(j.e, composer, locals)
        val setKeyHash = j.g
        if (composer.O || composer.L() != keyHash) {
            w2.a_2.h(keyHash, composer, keyHash, setKeyHash)
        }
        V.b_2.t(j.d, composer, rowModifier)
        if (!(1.0f > 0.0)) {
            F.a_2.a("invalid weight; must be greater than zero")
        }
        // The weight of 1 with fill true gives the text the row width left over after the icon.
        // The flags move the titleColor slot up by 6 and the maxLines slot up by 3, both into bits
        // 10 to 12, while the text slot stays in bits 1 to 3.
        u0_2.b(
            text,
            androidx.compose.foundation.layout.b_2.h(LayoutWeightElement(1.0f, true), 0.0f, 0.0f, 8f, 0.0f, 11),
            o0.o_2.c,
            titleColor,
            t_2.s,
            0L,
            null,
            null,
            0L,
            2,
            false,
            lines,
            0,
            null,
            composer,
            (dirty and 0xe) or 0x30180 or ((dirty shl 6) and 0x1c00),
            ((dirty shl 3) and 0x1c00) or 0x30,
            120784,
        )
        // The icon slot moves from bits 10 to 12 down to bits 1 to 3, as in BackgroundCard.
        icon.invoke(composer, (dirty shr 9) and 0xe)
        composer.p(true)
    } else {
        composer.R()
    }
    composer.t()?.let {
        // lines may already be the default 2 here; defaults is stored too, so its bit 4 is still
        // set when the lambda is used.
        it.d = ContentWrapperLambda(text, titleColor, lines, icon, changed, defaults)
    }
}

// Replaces each %s with the next argument; arguments left over are appended in brackets.
fun lenientFormat(template: String, vararg args: Any?): String {
    // Reserves 16 characters per argument as a size estimate; the builder grows if that is too
    // little.
    val builder = StringBuilder(template.length + args.size * 16)
    var argIndex = 0
    var start = 0
    // Placeholders are searched only in the template, after the previous one, so a "%s" inside an
    // argument's text is never replaced. Example: "a %s b %s" with the single argument 1 gives "a
    // 1 b %s".
    while (argIndex < args.size) {
        val placeholder = template.indexOf("%s", start)
        if (placeholder == -1) {
            break
        }
        builder.append(template, start, placeholder)
        builder.append(lenientToString(args[argIndex]))
        start = placeholder + 2
        argIndex++
    }
    // Copies the template's rest, including placeholders that had no argument left.
    builder.append(template, start, template.length)
    // Example: "x=%s" with 1, 2 and 3 gives "x=1 [2, 3]".
    if (argIndex < args.size) {
        var separator = " ["
        while (argIndex < args.size) {
            builder.append(separator)
            builder.append(lenientToString(args[argIndex]))
            argIndex++
            separator = ", "
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Turns a value into text without letting its toString failure escape; null gives "null".
 */
fun lenientToString(value: Any?): String {
    if (value == null) {
        return "null"
    } else {
        return try {
            value.toString()
        } catch (e: Exception) {
            // Only Exception is caught, so an Error from toString still propagates. The object is
            // named by class name and identity hash in hex, logged at WARNING, and the returned
            // marker joins "<", that name, " threw ", the exception class name and ">".
            val objectName = f0.u_2.h(value.javaClass.name, "@", Integer.toHexString(System.identityHashCode(value)))
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectName, e)
            w2.a_2.g("<", objectName, " threw ", e.javaClass.name, ">")
        }
    }
}

// Walks up the node tree to the nearest ancestor of type I0.a_2 and hands the request to it.
// Returns COROUTINE_SUSPENDED when that call suspends.
fun visitAncestors(node: m_2, action: C7.a_2, continuation: u7.c_2): Any? {
    // The cast throws ClassCastException when node is not an h0.o_2.
    val modifierNode = node as h0.o_2
    val attached = modifierNode.a_3.y_3
    val unit = Unit
    // A node that is not attached returns Unit without searching.
    if (attached) {
        if (!attached) {
            A0.a_2.b("visitAncestors called on an unattached node")
        }
        // The search starts at the e link of a_3, not at the node itself, so the node never finds
        // itself.
        var current: h0.o_2? = modifierNode.a_3.e
        var layoutNode: K_2? = D0.f_2.x(node)
        var found: h0.o_2? = null
        // 0x80000 is the node kind being searched for
        search@ while (true) {
            found = null
            if (layoutNode == null) {
                break
            }
            // A layout node is searched only when the d mask of its chain head has the 0x80000
            // bit; otherwise the walk moves straight on to its parent.
            if (((layoutNode.Q.f as h0.o_2).d and 0x80000) != 0) {
                while (current != null) {
                    if ((current.c and 0x80000) != 0) {
                        found = current
                        var stack: X.e_2? = null
                        // Depth-first search below each matching node: children come from A_3 and
                        // their siblings from f. A single matching child is followed directly
                        // without the stack; with two or more, all of them are pushed to a stack
                        // created with room for 16.
                        while (found != null) {
                            if (found is I0.a_2) {
                                break@search
                            }
                            if ((found.c and 0x80000) != 0 && found is n_2) {
                                var child: h0.o_2? = found.A_3
                                var count = 0
                                while (child != null) {
                                    if ((child.c and 0x80000) != 0) {
                                        if (++count == 1) {
                                            found = child
                                        } else {
                                            if (stack == null) {
                                                stack = X.e_2(arrayOfNulls<h0.o_2>(16))
                                            }
                                            if (found != null) {
                                                stack.b(found)
                                                found = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                // Exactly one match continues the loop with that child as found.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // With no child or several, the next candidate comes from
                            // D0.f_2.f(stack); the loop ends when that gives null.
                            found = D0.f_2.f(stack)
                        }
                    }
                    current = current.e
                }
            }
            // Moves to the parent layout node from v() and restarts at its nodes.e; a null parent
            // ends the search with found null.
            layoutNode = layoutNode.v()
            if (layoutNode != null) {
                val nodes = layoutNode.Q
                if (nodes != null) {
                    current = nodes.e as C0_2
                    continue
                }
            }
            current = null
        }
        // Only the first I0.a_2 met on the way up is used; with none, the request is dropped and
        // Unit returned.
        val target = found as I0.a_2?
        if (target == null) {
            return unit
        }
        val coordinates = D0.f_2.w(node)
        // The coordinates from D0.f_2.w(node) go both to the target and, with the action, into
        // J_2.
        val result = target.l(coordinates, J_2(action, coordinates), continuation)
        // A suspended call passes COROUTINE_SUSPENDED up to the caller; any other result becomes
        // Unit.
        if (result == t7.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return unit
    }
    return unit
}

fun toHexString(byteArr: ByteArray): String {
    val stringBuilder = StringBuilder(byteArr.size * 2)
    var index = 0

    while (index < byteArr.size) {
        // Each byte gives two lowercase hex digits, negatives as their unsigned value; example:
        // bytes 0x0f and -1 give "0fff".
        stringBuilder.append(String.format("%02x", java.lang.Byte.valueOf(byteArr[index])))
        ++index
    }

    return stringBuilder.toString()
}

// Closes the resource; with a pending cause, a failure on close is added to it as suppressed.
fun AutoCloseable?.closeQuietly(cause: Throwable?) {
    if (this != null) {
        // With no pending cause, close() runs directly and any exception it throws reaches the
        // caller.
        if (cause == null) {
            if (this is AutoCloseable) {
                this.close()
            } else if (this is ExecutorService) {
                val service: ExecutorService = this
                if (service !== ForkJoinPool.commonPool()) {
                    var terminated = service.isTerminated
                    if (!terminated) {
                        service.shutdown()
                        var interrupted = false

                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    service.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }

                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
            } else if (this is TypedArray) {
                this.recycle()
            } else if (this is MediaMetadataRetriever) {
                this.release()
            } else {
                if (this !is MediaDrm) {
                    throw IllegalArgumentException()
                }

                this.release()
            }
        } else {
            try {
                // Here a failure from d0_2.q is caught as any Throwable and handed with cause to
                // R5.b_2.O, so it never replaces cause.
                d0_2.q(this)
            } catch (e: Throwable) {
                R5.b_2.O(cause, e)
            }
        }
    }
}

// Null-safe comparison; null sorts first.
fun compareNullsFirst(first: Comparable<Any>?, second: Comparable<Any>?): Int {
    // Also returns 0 when both are null.
    if (first === second) {
        return 0
    }
    if (first == null) {
        return -1
    }
    if (second == null) {
        return 1
    }
    // Both values are non-null here; the result is whatever compareTo gives.
    return first.compareTo(second)
}

/**
 * Accepts an IntArray or LongArray; any other value, null included, gives null.
 */
fun toLongArray(value: Serializable?): LongArray? {
    if (value is IntArray) {
        // An IntArray is widened into a new array, e.g. [1, -2] becomes [1L, -2L].
        val copy = LongArray(value.size)
        for (index in value.indices) {
            copy[index] = value[index].toLong()
        }
        return copy
    }
    if (value is LongArray) {
        // A LongArray is returned as the same instance, so changes to the result also change the
        // argument.
        return value
    }
    return null
}

@Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
fun getWebViewProviderFactory(): InvocationHandler {
    val webViewClassLoader: ClassLoader?
    if (Build.VERSION.SDK_INT >= 28) {
        // From API 28 the class loader comes from the public WebView call.
        webViewClassLoader = WebView.getWebViewClassLoader()
    } else {
        val factory: Any
        try {
            // Older versions reach the loader through the factory returned by the non-public
            // static getFactory, which needs isAccessible before invoke; its reflection errors are
            // wrapped in RuntimeException.
            val getFactory: Method = WebView::class.java.getDeclaredMethod("getFactory")
            getFactory.isAccessible = true
            factory = getFactory.invoke(null)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }
        webViewClassLoader = factory.javaClass.classLoader
    }

    // The class is loaded without initializing it, and its static createWebViewProviderFactory is
    // invoked with no arguments; failures here are thrown as the declared exceptions. A result
    // that is not an InvocationHandler fails the cast.
    return Class.forName(
        "org.chromium.support_lib_glue.SupportLibReflectionUtil",
        false,
        webViewClassLoader
    ).getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
}

// Storage key for the fish records of a water; null for ids that are not positive.
fun recordsKeyFish(waterId: Int): String? {
    // Example: 0 or -3 give null; 42 goes to d0_2.i with the fish prefix and the "-v1" suffix.
    val wid = waterId.takeIf { it > 0 }
    if (wid != null) {
        return d0_2.i(wid, "prod-records-fish-water-", "-v1")
    }

    return null
}

/**
 * Set true only after the first service block in initRenderer succeeds; once true, later calls
 * skip all setup.
 */
@JvmField
var rendererReady = false

/**
 * Starts at 1 and only becomes 2 when the service reports 2.
 */
@JvmField
var rendererType = 1

// Initializes the maps services once and records the renderer they report; returns an error code or 0.
@Synchronized
fun initRenderer(activity: WatersActivity): Int {
    Preconditions.checkNotNull(activity, "Context is null")
    // The result is unused.
    "preferredRenderer: ".plus("null")
    // @Synchronized serializes calls, so two calls cannot both run the setup while rendererReady
    // is still false.
    if (!rendererReady) {
        val creator: X4.e_2
        try {
            // On E4.g_2 its code a is returned and rendererReady stays false, so a later call
            // tries again.
            creator = d_2.a(activity)
        } catch (e: E4.g_2) {
            return e.a
        }

        try {
            val cameraFactory = creator.S()
            Preconditions.checkNotNull(cameraFactory)
            com.bumptech.glide.c_2.a = cameraFactory
            // Each reply parcel is recycled right after it is read.
            val parcel = creator.zzJ(5, creator.zza())
            val bitmapFactory: zzk = zzj.zzb(parcel.readStrongBinder())
            parcel.recycle()
            // A value already stored in E7.a_2.e is kept; only a null field is filled.
            if (E7.a_2.e == null) {
                Preconditions.checkNotNull(bitmapFactory, "delegate must not be null")
                E7.a_2.e = bitmapFactory
            }
        } catch (e: RemoteException) {
            // A RemoteException here is rethrown wrapped in q_2 and also leaves rendererReady
            // false.
            throw q_2(e)
        }

        // Set before the second block, so a failure there only logs and is not retried by later
        // calls.
        rendererReady = true

        try {
            val parcel = creator.zzJ(9, creator.zza())
            val reportedType = parcel.readInt()
            parcel.recycle()
            // Any reported value other than 2 leaves rendererType at 1 or at a 2 set earlier.
            if (reportedType == 2) {
                rendererType = 2
            }
            val wrappedActivity = O4.b_2(activity)
            val request = creator.zza()
            zzc.zzg(request, wrappedActivity)
            request.writeInt(0)
            // The request carries the wrapped activity followed by the int 0.
            creator.zzc(10, request)
        } catch (e: RemoteException) {
            Log.e("b", "Failed to retrieve renderer type or log initialization.", e)
        }

        val loadedType = rendererType
        // The result is unused.
        "loadedRenderer: ".plus(if (loadedType != 1) (if (loadedType != 2) "null" else "LATEST") else "LEGACY")
    }

    return 0
}

// True for the code point's punctuation categories (connector, dash, start, end, quotes, other).
fun Int.isSeparatorOrPunctuation(): Boolean {
    // Compares the category from Character.getType with seven values; any other category returns
    // false.
    val type = Character.getType(this)
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
}

// Builds the lazy holder matching the thread-safety mode.
fun createDelegate(mode: o7.h_2, initializer: C7.a_2): o7.g_2 {
    val ordinal = mode.ordinal
    // Ordinal 0 builds o7.n_2; 1 builds o7.m_2 and 2 builds y_2, each with a the initializer and b
    // the shared o7.u_2.a marker; any other ordinal throws q_2.
    if (ordinal != 0) {
        val uninitialized = o7.u_2.a
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw q_2()
            }
            val unsafeLazy = y_2()
            unsafeLazy.a = initializer
            unsafeLazy.b = uninitialized
            return unsafeLazy
        }
        val publicationLazy = o7.m_2()
        publicationLazy.a = initializer
        publicationLazy.b = uninitialized
        return publicationLazy
    }
    return o7.n_2(initializer)
}

/**
 * Gives the same holder as createDelegate for ordinal 0.
 */
fun lazyDelegate(initializer: C7.a_2): o7.n_2 {
    return o7.n_2(initializer)
}

fun create(
    content: C7.e_2,
    transform: C7.c_2,
): androidx.localbroadcastmanager.content.a_2 {
    // Only content is wrapped in S0_2; transform reaches the a_2 constructor unchanged, after the
    // 5.
    val wrapper = S0_2(content)
    return androidx.localbroadcastmanager.content.a_2(5, wrapper, transform)
}

// Adds the trimmed text between start and end with its label, unless it is empty.
fun addEntry(entries: o7.g_2, text: String, start: Int, end: Int, label: String) {
    // start and end must satisfy 0 <= start <= end <= text.length or substring throws; a range
    // holding only whitespace adds nothing.
    val trimmed = substringTrimmed(start, end, text)
    if (trimmed.length == 0) {
        return
    }
    (entries.value as ArrayList<Any?>).add(TextEntry(trimmed, label))
}

fun rememberScrollState(composer: V.o_2): t0_2 {
    val inputs = arrayOfNulls<Any>(0)
    val saver = t0_2.i
    val changed = composer.e(0)
    var init = composer.L()
    // A new U_2(0, 2) is made and stored with g0 only when e(0) reports a change or the slot read
    // by L() still holds V.k.a, so later passes reuse the stored value.
    if (changed || init === V.k.a) {
        init = U_2(0, 2)
        composer.g0(init)
    }
    // The factory is passed with no inputs, the t0_2.i saver and the flags 0 and 4, and the result
    // is cast to t0_2.
    return X4.c_2.B(inputs, saver, init as C7.a_2, composer, 0, 4) as t0_2
}

fun showErrorDialog(context: Context, detail: String) {
    // context must be an Activity or the cast throws ClassCastException; detail is passed as the
    // format argument to the first two strings only.
    DialogHelper.showDialog(
        context as android.app.Activity,
        context.getString(2131822061, detail),
        context.getString(2131822060, detail),
        context.getString(2131820573),
        2131165414,
        DialogAction(7),
        context.getString(2131821780),
        2131165503,
        ContextAction(context, 3),
    )
}

/**
 * Example: text "  ab  " with 0 and 6 gives "ab".
 */
fun substringTrimmed(start: Int, end: Int, text: String): String {
    val part = text.substring(start, end)
    return part.trim()
}

fun h0.p_2.verticalScrollModifier(
    scrollState: t0_2,
): h0.p_2 {
    // The scroll modifier from a_2.d is applied first, with scrollState.c among its arguments, and
    // ScrollingLayoutElement is chained after it on the same state.
    return androidx.compose.foundation.a_2.d(this, scrollState, x0_2.Vertical, true, null, scrollState.c, true, null)
        .c(ScrollingLayoutElement(scrollState))
}

fun createAuthState(type: SignInType, mode: AuthMode): PendingFlags {
    val isEmail: Boolean
    if (type == SignInType.EMAIL) {
        isEmail = true
    } else {
        isEmail = false
    }

    // Only EMAIL can set any flag, and pending and active are never both true. Example: EMAIL with
    // LOGIN gives enabled true, pending false, active true; any other type gives all false
    // whatever the mode.
    val isRegister = isEmail && mode == AuthMode.REGISTER
    val isLogin = isEmail && mode == AuthMode.LOGIN

    val flags = PendingFlags()
    flags.enabled = isEmail
    flags.pending = isRegister
    flags.active = isLogin
    return flags
}

// Storage key for the water records of a water; null for ids that are not positive.
fun recordsKeyWater(waterId: Int): String? {
    val wid = waterId.takeIf { it > 0 }
    // Same scheme as recordsKeyFish with its own prefix, so keys for one id differ only by prefix.
    if (wid != null) {
        return d0_2.i(wid, "prod-records-water-water-", "-v1")
    }

    return null
}

fun X7.a_2.writeBytes(bytes: ByteArray) {
    // The length is passed first, followed by the bytes.
    this.y(bytes.size, bytes)
}

// Returns the value among 1, 2 and 3 whose index equals this number; 1 if none does.
fun Int.findIndexValue(): Int =
    intArrayOf(1, 2, 3).find {
        // Example: 0 gives 1, 1 gives 2, 2 gives 3, and 5 or -1 fall back to 1.
        it - 1 == this
    } ?: 1
