/*
 * Top-level helpers for several parts of the app, grouped by the data they share. saveAppLocales
 * writes the app-locale record file as one locales element, and readAppLocales reads it back,
 * deleting the file whenever no value comes out. loadMotionInterpolator turns a theme easing
 * string into an interpolator, using isFunctionCall, parseControlPoint and parsePathData to read
 * the cubic-bezier or path forms. showProfileDialog builds profile dialog state from loosely keyed
 * JSON with buildMedalRow and formatWeight, while updateCompetitionSubscription keeps one
 * competition topic subscribed through subscribeCompetitionTopic and a SharedPreferences record.
 * Several helpers treat a Long as two 32-bit halves, the high half for x and the low half for y.
 */
@file:JvmName("BelreNiaUtils")

package app.belrenia.util2

import adtracking.TrailState
import android.animation.TimeInterpolator
import android.app.Dialog
import android.content.Context
import android.graphics.Path
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.activity.ComponentActivity
import androidx.localbroadcastmanager.content.a_2
import app.R
import app.belrenia.ui.AppUtils
import app.checks.ArgumentChecks
import app.client.plugins.FishItem
import app.fishing.TutorialGate
import app.geometry.PackedPoint
import app.graphics.PathNode
import app.haul.ui.ActionItem
import app.haul.ui.DispatchRunnable
import app.haul.ui.ResponseListener
import app.haul.ui.SelectionHandler
import app.http.ContentTypeValue
import app.http.HeaderNames
import app.http.charset.CharsetLookup
import app.http.message.HeaderCarrier
import app.http.request.HttpRequest
import app.ipc.AdData
import app.lambdas.ComposableContent
import app.layout.LayoutResult
import app.lexicon.AwardMark
import app.lexicon.AwardRow
import app.lexicon.ComposeDialogs
import app.lexicon.DialogActionsContent
import app.lexicon.InkAction
import app.lexicon.InkChip
import app.lexicon.InkStat
import app.lexicon.ProfileState
import app.model2.Descriptor
import app.pointer.LayoutRunnable
import app.pointer.TouchListener
import app.pointer.TouchSample
import app.profile.BestHaulClickHandler
import app.result.FailureResult
import app.runtime.ComposerDefaults
import app.runtime.Effects
import app.runtime.Logger
import app.saveable.RegistryLocals
import app.saveable.SaveEffect
import app.saveable.SaveableHolder
import app.saveable.SaverDefaults
import app.saveable.StateRegistry
import app.scope.IntRestarter
import app.semantics.ImmutableHolder
import app.semantics.StateKey
import app.serial.DescriptorWrapper
import app.strings.Strings
import app.theme.ThemeAttrs
import app.typeref.ClassRef
import app.ui.TopicSyncListener
import app.ui.itemdetails.ItemDetailsUtils
import app.util.InstanceController
import app.util.TextJoin
import app.velocity.AxisTrail
import app.widgets.TextComponents
import com.google.android.gms.common.internal.I_2
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlSerializer
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale
import kotlin.math.sqrt

/**
 * Returns the stored locale string, or an empty string when the file is missing, cannot be parsed
 * or has no locales element.
 */
fun readAppLocales(context: Context): String {
    val fis = try {
        context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
    } catch (e: FileNotFoundException) {
        Log.w("AppLocalesStorageHelper",
            "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
        // A missing record file is not an error: the empty string is what every other failure path
        // also produces.
        return ""
    }

    var appLocales = ""
    try {
        val parser: XmlPullParser = Xml.newPullParser()
        parser.setInput(fis, "UTF-8")
        // Depth before reading is the outer level, so the loop stops at the end tag that closes
        // that level or at the end of the document.
        val outerDepth = parser.depth
        var type: Int
        while ((parser.next().also { type = it } != XmlPullParser.END_DOCUMENT) &&
            (type != XmlPullParser.END_TAG || parser.depth > outerDepth)
        ) {
            // Only start tags are worth checking, so closing tags and text nodes are skipped.
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue
            }
            if (parser.name == "locales") {
                // Only the first locales element counts; the break stops scanning so later
                // elements cannot overwrite it.
                appLocales = parser.getAttributeValue(null, "application_locales")
                break
            }
        }
    } catch (e: XmlPullParserException) {
        Log.w("AppLocalesStorageHelper",
            "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
    } catch (e: IOException) {
        Log.w("AppLocalesStorageHelper",
            "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
    } finally {
        // Closing happens in finally so the stream is released after both a good read and a parse
        // or IO failure; a failure to close is ignored.
        try {
            fis.close()
        } catch (e: IOException) { }
    }

    // for cleaning up empty file.
    if (appLocales.isEmpty()) {
        // This also removes a file that exists but failed to parse or lacked the attribute, since
        // those paths leave appLocales empty too.
        context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
    }

    return appLocales
}

// Restores the value from the registry on first use and re-registers it whenever one of the inputs changes.
fun rememberRestorable(
    inputs: Array<Any?>,
    saver: a_2?,
    init: () -> Any?,
    composer: Logger,
    changed: Int,
    defaults: Int
): Any? {
    // Bit 2 of defaults picks SaverDefaults.AUTO instead of the passed saver, so a null saver is
    // only valid when that bit is set.
    val actualSaver = (if ((defaults and 2) != 0) SaverDefaults.AUTO else saver) as a_2
    val keyHash = composer.keyHash
    // The registry key is the key hash in base 36; for example 1295 becomes "zz".
    val finalKey = keyHash.toString(36)
    val registry = composer.consume(RegistryLocals.CURRENT) as StateRegistry?
    var holderValue = composer.rememberedValue()
    val empty = ComposerDefaults.EMPTY
    var current: Any? = null
    // An EMPTY slot means this is the first pass: the value is taken from the registry under
    // finalKey if present, otherwise from init(), and is stored in a new SaveableHolder.
    if (holderValue === empty) {
        val restoredRaw = registry?.consumeRestored(finalKey)
        val restored = if (restoredRaw != null) {
            (actualSaver.b as (Any?) -> Any?).invoke(restoredRaw)
        } else {
            null
        }
        // A restored value of null also falls back to init().
        val initial = restored ?: init()
        val created = SaveableHolder(actualSaver, registry, finalKey, initial, inputs)
        composer.updateRememberedValue(created)
        holderValue = created
    }
    val holder = holderValue as SaveableHolder
    // When the inputs array differs element by element from the one the holder was built with,
    // current stays null and init() supplies a fresh value below.
    if (Arrays.equals(inputs, holder.inputs)) {
        current = holder.value
    }
    if (current == null) {
        // A held value of null is treated like changed inputs, so init() runs again on every pass
        // while the value is null.
        current = init()
    }
    // The non-short-circuit or makes every changed check run on every pass, regardless of what the
    // earlier checks returned.
    val anyChanged = composer.changed(holder) or composer.changed(actualSaver) or composer.changed(registry) or
        composer.changedKey(finalKey) or composer.changed(current) or composer.changed(inputs)
    var effect = composer.rememberedValue()
    val result: Any?
    if (!anyChanged && effect !== empty) {
        result = current
    } else {
        result = current
        val created = SaveEffect(holder, actualSaver, registry, finalKey, current, inputs)
        composer.updateRememberedValue(created)
        effect = created
    }
    // The effect is handed to Effects.sideEffect on every pass, whether it was reused or newly
    // created.
    Effects.sideEffect(effect as () -> Any?, composer)
    return result
}

/**
 * Returns the attribute's data only when it resolves to a decimal integer; an unresolved attribute
 * or any other value type gives defaultValue.
 */
fun resolveColorTereotype(context: Context, attrResId: Int, defaultValue: Int): Int {
    val typedValue = ThemeAttrs.resolve(context, attrResId)
    return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) typedValue.data
    else defaultValue
}

fun loadMotionInterpolator(
    context: Context,
    motionEasingAttr: Int,
    fallbackInterpolator: Interpolator
): TimeInterpolator {
    // resolveAttribute with resolveRefs true follows references, so the TypedValue ends up holding
    // the final string or resource.
    val easing = TypedValue()
    if (
        !context.theme.resolveAttribute(motionEasingAttr, easing, true)
    ) {
        // A theme without this attribute gets the caller's fallback instead of an error.
        return fallbackInterpolator
    } else {
        // The easing attribute must be a string, either a simple name to reference a resource
        // interpolator id or the name and control points of a framework PathInterpolator.
        if (easing.type != TypedValue.TYPE_STRING) {
            throw IllegalArgumentException(
                "Motion easing theme attribute must be an @interpolator resource for "
                        + "?attr/motionEasing*Interpolator attributes or a string for "
                        + "?attr/motionEasing* attributes."
            )
        }

        // String.valueOf turns a null easing string into the text "null", which then matches
        // neither function form.
        val easingString = java.lang.String.valueOf(easing.string)
        if (isFunctionCall(easingString, "cubic-bezier")
            || isFunctionCall(easingString, "path")
        ) {
            // Supported formats:
            // - "cubic-bezier(P1X,P1Y,P2X,P2Y)" for a cubic bezier function.
            // - "path(<svgpath>)" for a path function described by an SVG path.

            if (isFunctionCall(easingString, "cubic-bezier")) {
                // Index 13 skips the "cubic-bezier(" prefix and the end index drops the closing
                // parenthesis; "cubic-bezier(0.2,0,0,1)" gives the parts 0.2, 0, 0 and 1. Trailing
                // empty parts, such as those left by a trailing comma, are dropped before the
                // count is checked.
                val coordinates: Array<String> =
                    easingString.substring(
                        13,
                        easingString.length - 1
                    )
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (coordinates.size == 4) {
                    // Every control point, both the x and the y values, must lie in 0..1, or
                    // parseControlPoint throws.
                    val p1X = parseControlPoint(0, coordinates)
                    val p1Y = parseControlPoint(1, coordinates)
                    val p2X = parseControlPoint(2, coordinates)
                    val p2Y = parseControlPoint(3, coordinates)
                    return PathInterpolator(p1X, p1Y, p2X, p2Y)
                } else {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier"
                                + " curve format; instead got: "
                                + coordinates.size
                    )
                }
            } else if (isFunctionCall(easingString, "path")) {
                // Index 5 skips the "path(" prefix, leaving only the SVG path data between the
                // parentheses.
                val motionPathString =
                    easingString.substring(
                        5, easingString.length - 1
                    )

                val path = Path()
                val pathParser = parsePathData(motionPathString)
                try {
                    // A parse or build failure is rethrown with the path text attached, so the
                    // faulty theme value shows up in the error.
                    PathNode.appendTo(pathParser, path)
                } catch (e: RuntimeException) {
                    throw RuntimeException("Error in parsing $motionPathString", e)
                }

                return PathInterpolator(path)
            } else {
                throw IllegalArgumentException("Invalid motion easing type: $easingString")
            }
        } else {
            // Any string not in one of the two function forms is treated as a reference to an
            // interpolator resource.
            return AnimationUtils.loadInterpolator(context, easing.resourceId)
        }
    }
}

/**
 * Rounds the float x in the high 32 bits and the float y in the low 32 bits, then packs them as
 * plain ints rather than float bits. For example x 1.6 and y -2.4 give a high half of 2 and a low
 * half of 0xFFFFFFFE, which is -2.
 */
fun roundPackedPoint(offset: Long): Long {
    val roundedX = Math.round(Float.fromBits((offset shr 32).toInt()))
    // The mask keeps a negative y from sign-extending into the x half.
    return (Math.round(Float.fromBits((offset and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
        (roundedX.toLong() shl 32)
}

fun showProfileDialog(context: Context, profileObj: JSONObject?, awardsList: ArrayList<ActionItem>?, itemClick: ResponseListener?) {
        // Only a ComponentActivity can host the dialog, so any other context, or missing profile
        // data, makes this a silent no-op.
        if (profileObj == null || context !is ComponentActivity) {
            return
        }
        // Each field reads a primary key and falls back to an alternate key, then to a default;
        // for example the name comes from name, then username, then the generic profile label.
        val name = profileObj.optString("name", profileObj.optString("username", context.getString(R.string.label_profile)))
        val score = profileObj.optInt("score", profileObj.optInt("points", 0))
        val xp = profileObj.optInt("xp", profileObj.optInt("experience", 0))
        // Haul count key precedence is haulCount, then haulsCaught, then haulcount; has() is used
        // because a present key holding 0 must win over the later keys.
        val haulCount = when {
            profileObj.has("haulCount") -> profileObj.optInt("haulCount", 0)
            profileObj.has("haulsCaught") -> profileObj.optInt("haulsCaught", 0)
            else -> profileObj.optInt("haulcount", 0)
        }
        val isSupporter = profileObj.optBoolean("isSupporter", profileObj.optBoolean("supporter", false))
        val supporterUntilMillis = profileObj.optLong("supporterUntil", 0L)
        val supporterUntilText = if (supporterUntilMillis <= 0L) {
            context.getString(R.string.label_unknown)
        } else {
            AppUtils.formatDateTime(context, supporterUntilMillis)
        }
        // Three states: an active supporter shows the end date, a non-supporter with a positive
        // end date shows it as expired, and anyone else is shown as not a supporter.
        val supporterStatus = when {
            isSupporter -> context.getString(R.string.user_profile_supporter_until, supporterUntilText)
            supporterUntilMillis > 0L -> context.getString(R.string.user_profile_supporter_expired, supporterUntilText)
            else -> context.getString(R.string.user_profile_not_supporter)
        }
        val dialogState = ProfileState(1)
        dialogState.titleText.value = name
        // Non-supporters get the plain profile icon; supporters get one of three icons chosen by a
        // case-insensitive gender value, with any other or missing value using the undefined
        // variant.
        dialogState.iconName.value = if (!isSupporter) {
            "ic_profile"
        } else {
            val gender = profileObj.optString("supporterGender", "undefined")
            when {
                "female".equals(gender, ignoreCase = true) -> "ic_supporterin_bgtransparent_new"
                "male".equals(gender, ignoreCase = true) -> "ic_supporter_bgtransparent_new"
                else -> "ic_supporter_undefined_bgtransparent_new"
            }
        }
        dialogState.isVisible.value = profileObj.optBoolean("foundingTester", false)
        dialogState.subtitleText.value = context.getString(R.string.label_read_more)

        val colorState = ArrayList<InkStat>()
        colorState.add(InkStat(context.getString(R.string.user_profile_score), AppUtils.formatInteger(context, score.toLong()), "ic_score_bgtransparent"))
        colorState.add(InkStat(context.getString(R.string.user_profile_xp), AppUtils.formatInteger(context, xp.toLong()), "ic_xp_bgtransparent"))
        colorState.add(InkStat(context.getString(R.string.user_profile_haul_count), AppUtils.formatInteger(context, haulCount.toLong())))
        colorState.add(InkStat(supporterStatus, ""))
        dialogState.colorStateA.value = colorState

        val colorStateB = ArrayList<AwardRow>()
        // Two medal rows, one for hauls and one for achievements; the achievement counts prefer
        // the competitionMedal keys and fall back to the medal keys.
        colorStateB.add(buildMedalRow(context, R.string.hauls_title, profileObj.optInt("competitionGold", 0), profileObj.optInt("competitionSilver", 0), profileObj.optInt("competitionBronze", 0), "ic_gold_bgtransparent", "ic_silver_bgtransparent", "ic_bronce_bgtransparent"))
        colorStateB.add(buildMedalRow(context, R.string.achievements_title, profileObj.optInt("competitionMedalGold", profileObj.optInt("medalGold", 0)), profileObj.optInt("competitionMedalSilver", profileObj.optInt("medalSilver", 0)), profileObj.optInt("competitionMedalBronze", profileObj.optInt("medalBronze", 0)), "ic_medal_gold_bgtransparent", "ic_medal_silver_bgtransparent", "ic_medal_bronce_bgtransparent"))
        dialogState.colorStateB.value = colorStateB

        val bestHauls = profileObj.optJSONArray("bestHauls")
        val shapeState = ArrayList<InkChip>()
        if (bestHauls != null) {
            var charIndex = 0
            // At most the first three array slots are looked at; a slot that is not an object is
            // skipped but still counts toward the three.
            while (charIndex < bestHauls.length() && charIndex < 3) {
                val hObj = bestHauls.optJSONObject(charIndex)
                if (hObj != null) {
                    val haulId = hObj.optLong("haulId", hObj.optLong("id", 0L))
                    val haulIdStr = haulId.toString()
                    val hIdx = charIndex + 1
                    val fishId = hObj.optInt("fishId", 0)
                    // A positive fishId lets AppUtils resolve the name, with the JSON name passed
                    // along; otherwise the JSON name, or the generic fish label, is used directly.
                    val fishNameRaw = if (fishId > 0) {
                        AppUtils.getFishName(context, hObj.optString("fishName", ""), fishId)
                    } else {
                        hObj.optString("fishName", context.getString(R.string.label_fish))
                    }
                    val hScore = hObj.optInt("score", 0)
                    val size = hObj.optInt("size", 0)
                    val weight = hObj.optInt("weight", 0)
                    // Produces a label such as "1. Pike · 120 pts", with a second line for length
                    // and weight only when at least one of them is positive.
                    val haulLabel = buildString {
                        append(hIdx).append(". ").append(fishNameRaw)
                        if (hScore > 0) {
                            append(" \u00b7 ")
                            append(AppUtils.formatInteger(context, hScore.toLong())).append(' ').append(context.getString(R.string.label_points_short))
                        }
                        if (size > 0 || weight > 0) {
                            append('\n')
                            val lengthStr = if (size > 0) {
                                if (size <= 0) context.getString(R.string.label_unspecified) else {
                                    // Size is divided by 10 and rounded to whole centimeters; 1234
                                    // becomes 123 cm, which is over 100 and prints as 1 m 23 cm,
                                    // while exactly 100 cm stays in centimeters.
                                    val centimeters = Math.max(0, Math.round(size / 10f))
                                    if (centimeters > 100) {
                                        val meters = centimeters / 100
                                        val restCm = centimeters % 100
                                        if (restCm == 0) context.getString(R.string.label_length_meters_short, meters) else context.getString(R.string.label_length_meters_and_centimeters_short, meters, restCm)
                                    } else context.getString(R.string.label_length_centimeters_short, centimeters)
                                }
                            } else ""
                            // The length and the weight are joined by a bullet only when both are
                            // present; otherwise the single one that is positive is shown.
                            if (size > 0 && weight > 0) append(lengthStr).append(" \u2022 ").append(formatWeight(weight))
                            else if (size > 0) append(lengthStr)
                            else append(formatWeight(weight))
                        }
                    }
                    // The chip carries the haul id as its key and is enabled only when the id is
                    // positive.
                    shapeState.add(InkChip(haulIdStr, haulLabel, haulId > 0L))
                }
                charIndex++
            }
        }
        // The best-hauls heading and list are set only when at least one chip was built, so an
        // absent or empty array leaves those fields untouched.
        if (shapeState.isNotEmpty()) {
            dialogState.hintText.value = context.getString(R.string.user_profile_best_hauls)
            dialogState.shapeState.value = shapeState
        }

        val contentState = ArrayList<InkAction>()
        if (awardsList != null) {
            for (i in awardsList.indices) {
                val award = awardsList[i]
                // Each award action is keyed by its index through Strings.indexedName, so the
                // order of awardsList determines the keys.
                contentState.add(InkAction(Strings.indexedName(i, "a"), award.label.toString()))
            }
        }
        if (contentState.isNotEmpty()) {
            dialogState.tooltipText.value = context.getString(R.string.user_profile_awards)
            dialogState.contentState.value = contentState
        }

        // A one-slot holder lets the click handlers and the dismiss lambda, all built before the
        // dialog exists, reach the dialog once it is stored at index 0.
        val dialogOwner = arrayOfNulls<Dialog>(1)
        val haulsArray = profileObj.optJSONArray("bestHauls")
        val activity: ComponentActivity = context
        val dispatch = DispatchRunnable(1, context, name)
        // The best-haul handler gets the raw bestHauls array again, not the filtered chip list, so
        // it sees every entry, including those beyond the first three.
        val haulClick = BestHaulClickHandler(context, haulsArray, itemClick, dialogOwner)
        val selection = SelectionHandler(awardsList, dialogOwner)
        val fishItem = FishItem(4)
        val content = DialogActionsContent(dialogState, dispatch, haulClick, selection, 1)
        // The result of showDialog is stored into the shared slot; until then the slot is null and
        // the dismiss lambda does nothing.
        dialogOwner[0] = ComposeDialogs.showDialog(
            activity,
            R.layout.dialog_host,
            0.9f, true,
            { },
            null,
            ComposableContent(2009811769, content, true).content { dialogOwner[0]?.dismiss() }
        )
        val tutDismissed = TutorialGate.dismissedUsers
}

fun scrambleHash(h: Int): Int {
    // The multiplication is done in Long and then truncated to its low 32 bits, which equals an
    // Int multiply that wraps on overflow; the bits are then rotated left by 15 and multiplied
    // again.
    return (Integer.rotateLeft((h * -862048943L).toInt(), 15) * 461845907L).toInt()
}

fun subscribeCompetitionTopic(topic: String?, subscribe: Boolean) {
        // A null or empty topic is ignored, which makes the non-null assertions below hold.
        if (TextUtils.isEmpty(topic)) return
        val task = if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic!!)
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic!!)
        }
        // Subscribing completes asynchronously; the outcome is reported to TopicSyncListener along
        // with the topic and direction.
        task.addOnCompleteListener(TopicSyncListener(topic, 0, subscribe))
    }

/**
 * Rethrows the exception stored in a FailureResult; any other value, including null, returns
 * normally.
 */
fun getOrThrow(result: Any?) {
    if (result is FailureResult) {
        throw result.exception
    }
}

/**
 * Maps ordinals 0..5 to the weights 1..6; for example 3 gives 4, and any other ordinal, such as -1
 * or 9, gives 1.
 */
fun weightIn(ordinal: Int): Int {
    val weights = intArrayOf(1, 2, 3, 4, 5, 6)
    for (weight in weights) {
        if (weight - 1 == ordinal) return weight
    }
    return 1
}

fun getParcelableFromMapState(options: Bundle, key: String): Parcelable? {
    // The class loader of this code is set on both the outer and the nested bundle before reading,
    // so parcelables of the app's own classes can be rebuilt from the bundle.
    val classLoader = object {}.javaClass.classLoader
    I_2.i(classLoader)
    options.classLoader = classLoader
    // Parcelables live in a nested map_state bundle; without it the lookup returns null.
    val mapState = options.getBundle("map_state") ?: return null
    mapState.classLoader = classLoader
    return mapState.getParcelable(key)
}

/**
 * Copies the three map-state parcelables and the two top-level keys from source to destination.
 * Items absent in the source are not written, so the destination keeps any values it already had;
 * a null bundle on either side makes the call a no-op.
 */
fun copyMapState(source: Bundle?, destination: Bundle?) {
    if (source != null && destination != null) {
        val mapOptions = getParcelableFromMapState(source, "MapOptions")
        if (mapOptions != null) {
            putParcelableInMapState(destination, "MapOptions", mapOptions)
        }
        val panoramaOptions = getParcelableFromMapState(source, "StreetViewPanoramaOptions")
        if (panoramaOptions != null) {
            putParcelableInMapState(destination, "StreetViewPanoramaOptions", panoramaOptions)
        }
        val camera = getParcelableFromMapState(source, "camera")
        if (camera != null) {
            putParcelableInMapState(destination, "camera", camera)
        }
        if (source.containsKey("position")) {
            destination.putString("position", source.getString("position"))
        }
        if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
            destination.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false))
        }
    }
}

/**
 * Writes into the nested map_state bundle, creating it when absent; putBundle stores it back so a
 * newly created bundle is attached to options.
 */
fun putParcelableInMapState(options: Bundle, key: String, parcelable: Parcelable?) {
    val classLoader = object {}.javaClass.classLoader
    I_2.i(classLoader)
    options.classLoader = classLoader
    var mapState = options.getBundle("map_state")
    if (mapState == null) {
        mapState = Bundle()
    }
    mapState.classLoader = classLoader
    mapState.putParcelable(key, parcelable)
    options.putBundle("map_state", mapState)
}

fun showBelreNiaClientUi(method: Int, logger: Logger) {
    logger.startGroup(-239639007)
    // The label is skipped only when method is 0 and the logger reports that it is skipping; any
    // other method value always emits it.
    if (method == 0 && logger.isSkipping()) {
        logger.skipToGroupEnd()
    } else {
        TextComponents.label("BelreNia client-ui", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, logger, 6, 0, 131070)
    }
    // When endGroup returns a scope, an IntRestarter that carries method is stored as its block; a
    // null scope gets nothing.
    val scope = logger.endGroup()
    if (scope != null) {
        scope.block = IntRestarter(method, 8)
    }
}

/**
 * Every element must be an AdData, or the cast throws ClassCastException; each becomes one bundle
 * holding its event type and timestamp, in list order.
 */
fun ArrayList<*>.toEventBundles(): ArrayList<BaseBundle> {
        val eventsBundles = ArrayList<BaseBundle>()
        for (item in this) {
            val eventData = item as AdData
            val eventBundle: BaseBundle = Bundle()
            eventBundle.putInt("event_type", eventData.eventType)
            eventBundle.putLong("event_timestamp", eventData.eventTimestamp)
            eventsBundles.add(eventBundle)
        }
        return eventsBundles
    }

fun addPackedVectors(x: Long, y: Long): Long {
    val sumX = Float.fromBits((x shr 32).toInt()) + (y shr 32).toInt()
    val sumY = Float.fromBits((x and 0xffffffffL).toInt()) + (y and 0xffffffffL).toInt()
    // The x sum is stored as float bits in the high 32 bits and the y sum in the low 32 bits,
    // masked so it cannot spill into x.
    return (sumX.toRawBits().toLong() shl 32) or (sumY.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Feeds one pointer event into per-axis trails. A down event starts fresh, every event before the
 * up adds its historical samples and then its final point, and an up arriving more than 40 ms
 * after the previous update clears the trails.
 */
fun updateTrail(trail: TrailState, args: LayoutRunnable) {
    val down = TouchListener.isDown(args)
    val xTrail = trail.xTrail as AxisTrail
    val yTrail = trail.yTrail as AxisTrail
    if (down) {
        // Both axes are reset together so their counts stay paired; the AxisTrail for x and the
        // one for y always receive the same timestamps.
        xTrail.values.fill(null)
        xTrail.count = 0
        yTrail.values.fill(null)
        yTrail.count = 0
        trail.lastTime = 0L
    }
    val up = TouchListener.isUp(args)
    val currentTime = args.timestamp
    if (!up) {
        val samples: List<*> = args.samples ?: emptyList<Any>()
        val count = samples.size
        for (i in 0 until count) {
            val sample = samples[i] as TouchSample
            val time = sample.time
            val packed = sample.packed
            // Each packed sample splits into x from the high 32 bits and y from the low 32 bits,
            // read as float bits.
            xTrail.add(time, Float.fromBits((packed shr 32).toInt()))
            yTrail.add(time, Float.fromBits((packed and 0xffffffffL).toInt()))
        }
        // The event's own final position is recorded at the event timestamp, after its historical
        // samples, so the times stay in increasing order.
        val packedF = args.finalPoint
        xTrail.add(currentTime, Float.fromBits((packedF shr 32).toInt()))
        yTrail.add(currentTime, Float.fromBits((packedF and 0xffffffffL).toInt()))
    }
    // Example: if the last update was at 100 ms, an up at 150 ms is a 50 ms gap and clears the
    // trails, while an up at 130 ms keeps them.
    if (TouchListener.isUp(args) && currentTime - trail.lastTime > 40L) {
        xTrail.values.fill(null)
        xTrail.count = 0
        yTrail.values.fill(null)
        yTrail.count = 0
        trail.lastTime = 0L
    }
    // The timestamp is recorded on every call, so the 40 ms gap is always measured from the most
    // recent event.
    trail.lastTime = currentTime
}

/**
 * Keeps at most one competition topic subscribed, remembering its id under subscribed_event_id.
 * For example a stored 5 and a new 7 unsubscribe from 5's topic, subscribe to 7's topic and store
 * 7.
 */
fun updateCompetitionSubscription(context: Context, instanceId: Long) {
    val prefs = context.getSharedPreferences("belrenia_competition_topics", Context.MODE_PRIVATE)
    val previousId = prefs.getLong("subscribed_event_id", 0L)

    // The same id as before skips the unsubscribe but still subscribes again below.
    if (previousId > 0L && previousId != instanceId) {
        val oldTopic = ItemDetailsUtils.competitionHaulsKey(previousId)
        subscribeCompetitionTopic(oldTopic, false)
    }

    // A zero or negative id means no competition: nothing is subscribed and any stored id is
    // removed, after the old topic was unsubscribed above.
    if (instanceId > 0L) {
        val newTopic = ItemDetailsUtils.competitionHaulsKey(instanceId)
        subscribeCompetitionTopic(newTopic, true)
        prefs.edit().putLong("subscribed_event_id", instanceId).apply()
    } else if (previousId > 0L) {
        prefs.edit().remove("subscribed_event_id").apply()
    }
}

/**
 * The marks are always in gold, silver, bronze order, each count formatted as an integer for the
 * user's locale and paired with its icon name.
 */
fun buildMedalRow(context: Context, titleRes: Int, gold: Int, silver: Int, bronze: Int, goldIcon: String, silverIcon: String, bronzeIcon: String): AwardRow {
    val items = ArrayList<AwardMark>()
    items.add(AwardMark(AppUtils.formatInteger(context, gold.toLong()), goldIcon))
    items.add(AwardMark(NumberFormat.getIntegerInstance(AppUtils.getUserLocale(context)).format(silver), silverIcon))
    items.add(AwardMark(NumberFormat.getIntegerInstance(AppUtils.getUserLocale(context)).format(bronze), bronzeIcon))
    return AwardRow(context.getString(titleRes), items)
}

fun HeaderCarrier.getResponseCharset(): Charset? {
    val headers = headerTable()
    val headerNames = HeaderNames.unsafeList
    // The header table is read under the exact name Content-Type; a missing header gives a null
    // charset.
    val contentTypeHeader = headers.get("Content-Type")
    val contentType = if (contentTypeHeader != null) {
        val defaultType = ContentTypeValue.DEFAULT
        ItemDetailsUtils.parseContentType(contentTypeHeader)
    } else {
        null
    }
    if (contentType != null) {
        // The charset comes from the parsed content type through CharsetLookup; a content type
        // that names no charset can still yield null.
        return CharsetLookup.charsetOf(contentType)
    }
    return null
}

fun HttpRequest.getContentType(): ContentTypeValue? {
    val headerNames = HeaderNames.unsafeList
    // Returns the parsed Content-Type of the request, or null when the header is absent.
    val contentTypeHeader = headers.get("Content-Type")
    if (contentTypeHeader != null) {
        val defaultType = ContentTypeValue.DEFAULT
        return ItemDetailsUtils.parseContentType(contentTypeHeader)
    }
    return null
}

/**
 * Copies by serializing to text and parsing again, so the result shares no objects with the
 * source; a null source or any failure gives null.
 */
fun copyJson(source: JSONObject?): JSONObject? {
    if (source == null) return null
    return try {
        JSONObject(source.toString())
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns a new array of length element2, truncated or zero-padded; [1, 2, 3] with 5 gives [1, 2,
 * 3, 0, 0] and with 2 gives [1, 2]. A negative length throws IllegalArgumentException.
 */
fun copyOfFloats(element: FloatArray, element2: Int): FloatArray {
    if (element2 < 0) throw IllegalArgumentException()
    val currentSize = element.size
    if (currentSize < 0) throw ArrayIndexOutOfBoundsException()
    val destination = FloatArray(element2)
    System.arraycopy(element, 0, destination, 0, minOf(element2, currentSize))
    return destination
}

fun wrapFailure(exception: Throwable): FailureResult = FailureResult(exception)

/**
 * Splits SVG path data into one PathNode per command letter with its numeric arguments. For
 * example "M1,2L3-4" gives M with [1, 2] and L with [3, -4], and "M1Z" gives M with [1] followed
 * by Z with no arguments.
 */
fun parsePathData(pathData: String): Array<PathNode> {
    var start = 0
    // Scanning starts at index 1 so the first command letter is not taken as the end of its own
    // segment.
    var end = 1

    val list = ArrayList<PathNode>()
    while (end < pathData.length) {
        // Advance to the next command letter; 'e' and 'E' belong to exponents.
        while (end < pathData.length) {
            val c = pathData[end]
            // A product that is zero or negative means c lies between the two letters, which makes
            // this a test for an ASCII letter.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        val s = pathData.substring(start, end).trim { it <= ' ' }
        if (s.isNotEmpty()) {
            val `val`: FloatArray
            if (s[0] != 'z' && s[0] != 'Z') {
                try {
                    // A segment cannot hold more numbers than characters, so its length is a safe
                    // upper bound; copyOfFloats trims the array to count afterward.
                    val results = FloatArray(s.length)
                    var count = 0
                    // Index 1 skips the segment's command letter.
                    var startPosition = 1
                    while (startPosition < s.length) {
                        var previousWasExponent = false
                        var seenDot = false
                        var endFound = false
                        var endWithNegOrDot = false
                        var currentIndex = startPosition
                        while (currentIndex < s.length) {
                            when (s[currentIndex]) {
                                ' ' -> {
                                    previousWasExponent = false
                                    endFound = true
                                }
                                'E', 'e' -> previousWasExponent = true
                                ',' -> {
                                    previousWasExponent = false
                                    endFound = true
                                }
                                '-' -> {
                                    // A minus sign starts a new number unless it follows an exponent.
                                    if (currentIndex != startPosition && !previousWasExponent) {
                                        endFound = true
                                        endWithNegOrDot = true
                                    }
                                    previousWasExponent = false
                                }
                                '.' -> {
                                    // A second dot starts a new number.
                                    if (!seenDot) {
                                        seenDot = true
                                    } else {
                                        endFound = true
                                        endWithNegOrDot = true
                                    }
                                    previousWasExponent = false
                                }
                                else -> previousWasExponent = false
                            }
                            if (endFound) {
                                break
                            }
                            currentIndex++
                        }
                        if (startPosition < currentIndex) {
                            // Empty pieces, such as those between two adjacent separators, produce
                            // no number.
                            results[count] = s.substring(startPosition, currentIndex).toFloat()
                            count++
                        }
                        // A minus sign or a second dot belongs to the next number, so scanning
                        // restarts on that character; a space or comma is skipped. For example
                        // ".5.5" reads as 0.5 and 0.5.
                        startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                    }
                    `val` = copyOfFloats(results, count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException(TextJoin.concat("error in parsing \"", s, "\""), e)
                }
            } else {
                // Close commands take no arguments, so any characters after z or Z are not parsed.
                `val` = FloatArray(0)
            }
            list.add(PathNode(s[0], `val`))
        }

        start = end
        end++
    }
    // A single command letter left at the very end, such as the trailing Z in "M1Z", is never
    // reached by the loop and is added here with no arguments.
    if ((end - start) == 1 && start < pathData.length) {
        list.add(PathNode(pathData[start], FloatArray(0)))
    }
    return list.toTypedArray<PathNode>()
}

fun Array<PathNode>.deepCopyNodes(): Array<PathNode> {
    // The new array has the same size, and each element is built with the PathNode constructor
    // from the node at the same index.
    return Array(size) { PathNode(this[it]) }
}

/**
 * Iterates over a's indices, so b must be at least as long as a or indexing throws.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var sum = 0f
    for (i in a.indices) {
        sum += a[i] * b[i]
    }
    return sum
}

/**
 * A positive userId that matches the id (or userId) field returns that user at once. Otherwise the
 * first user whose name (or username) equals userName, ignoring case, is returned after the whole
 * array has been scanned; an empty userName never matches.
 */
fun findUserByIdOrName(users: JSONArray?, userId: Long, userName: String?): JSONObject? {
    if (users == null) return null
    var nameMatch: JSONObject? = null
    for (i in 0 until users.length()) {
        val user = users.optJSONObject(i)
        if (user != null) {
            val id = user.optLong("id", user.optLong("userId", -1L))
            if (userId > 0 && id == userId) {
                return user
            }
            val name = user.optString("name", user.optString("username", ""))
            if (nameMatch == null && !TextUtils.isEmpty(userName) && userName.equals(name, ignoreCase = true)) {
                nameMatch = user
            }
        }
    }
    return nameMatch
}

/**
 * Zero or negative gives an empty string; below 5000 g prints grams, so 4999 gives "4999 g", and
 * from 5000 up prints kilograms to one decimal, so 12500 gives "12.5 kg". Locale.US fixes the
 * decimal point.
 */
fun formatWeight(totalGrams: Int): String {
    if (totalGrams <= 0) return ""
    return if (totalGrams >= 5000) {
        String.format(Locale.US, "%.1f kg", totalGrams / 1000f)
    } else {
        "$totalGrams g"
    }
}

fun unsaveableMessage(name: Any?): String {
    return "$name cannot be saved using the current SaveableStateRegistry. The default " +
        "implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it to " +
        "rememberSaveable()."
}

/**
 * Follows nested DescriptorWrapper layers through their delegate until the descriptor is no longer
 * a wrapper.
 */
fun unwrapDelegate(descriptor: Descriptor): ClassRef? = if (descriptor is DescriptorWrapper) unwrapDelegate(descriptor.delegate) else null

fun ImmutableHolder<*>.getSavedValue(key: StateKey<*>): Any? = this.registry.get(key)

fun LayoutResult.getLongValue(): Long = this.measuredSize().packed

/**
 * A part that is not a number throws NumberFormatException from toFloat; values outside 0..1 throw
 * IllegalArgumentException.
 */
fun parseControlPoint(index: Int, parts: Array<String>): Float {
        val value = parts[index].toFloat()
        if (value < 0.0f || value > 1.0f) {
            throw IllegalArgumentException(
                "Motion easing control point value must be between 0 and 1; instead got: $value"
            )
        }
        return value
    }

fun isFunctionCall(input: String, name: String): Boolean {
    // Requires both the "name(" prefix and a trailing parenthesis; for example "path(M0,0)"
    // matches the name path.
    return input.startsWith("$name(") && input.endsWith(")")
}

/**
 * Alternates characters starting with s1, which must be as long as s2 or exactly one longer; "ace"
 * and "bd" give "abcde".
 */
fun interleave(s1: String, s2: String): String {
    val lengthInput = s1.length
    val lengthOutput = s2.length

    val diff = lengthInput - lengthOutput
    if (diff !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    }

    // Preparing the output string buffer with the expected output size.
    val sb = StringBuilder(lengthInput + lengthOutput)

    // Scanning through the input parameters.
    for (i in s1.indices) {
        sb.append(s1[i])
        // When s1 is one character longer, its last character has no partner in s2.
        if (s2.length > i) {
            sb.append(s2[i])
        }
    }
    return sb.toString()
}

fun PackedPoint.getAxisValue(orientation: InstanceController): Int {
        // Vertical reads the low 32 bits and any other orientation the high 32 bits, both as plain
        // ints; a packed value of 0x0000000300000005 gives 5 vertically and 3 otherwise.
        return (if (orientation === InstanceController.Vertical) {
            packed and 0xffffffffL
        } else {
            packed shr 32
        }).toInt()
    }

fun saveAppLocales(context: Context, appLocales: String) {
    // An empty string deletes the record instead of writing one, so readAppLocales then sees no
    // file and returns an empty string.
    if (appLocales == "") {
        context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
        return
    }

    val fos: FileOutputStream
    try {
        fos = context.openFileOutput(
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
            Context.MODE_PRIVATE
        )
    } catch (fe: FileNotFoundException) {
        Log.w(
            "AppLocalesStorageHelper",
            "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing "
        )
        return
    }

    val serializer: XmlSerializer = Xml.newSerializer()
    try {
        // The XML declaration states UTF-8, the encoding readAppLocales passes to its parser.
        serializer.setOutput(fos, null)
        serializer.startDocument("UTF-8", true)
        serializer.startTag(null, "locales")
        // The single locales element with its application_locales attribute is exactly what
        // readAppLocales searches for.
        serializer.attribute(null, "application_locales", appLocales)
        serializer.endTag(null, "locales")
        serializer.endDocument()
    } catch (e: Exception) {
        // Write failures are only logged, so callers cannot tell whether the value was saved; the
        // stream is still closed in finally.
        Log.w(
            "AppLocalesStorageHelper", "Storing App Locales : " +
                "Failed to persist app-locales: " + appLocales,
            e
        )
    } finally {
        try {
            fos.close()
        } catch (e: IOException) { }
    }
}

/**
 * Least-squares fit of y against x over the first w points, with a degree of min(2, w - 1).
 * Coefficients go into solverArray in ascending power, so index j multiplies x to the power j. For
 * example the points (0, 1) and (1, 3) give a degree of 1 and the coefficients 1 and 2, that is y
 * = 1 + 2x.
 */
fun solveQr(x: FloatArray, y: FloatArray, w: Int, solverArray: FloatArray) {
        // Fit a polynomial of degree at most 2 to the points using the QR method
        if (w == 0) {
            // A count of zero is passed to ArgumentChecks.fail, since no fit exists without
            // points.
            ArgumentChecks.fail("At least one point must be provided")
        }
        // One point fits a constant, two fit a line, and three or more fit a quadratic.
        val n = if (2 >= w) w - 1 else 2
        val m = n + 1
        val a = Array(m) { FloatArray(w) }
        for (i in 0 until w) {
            a[0][i] = 1.0f
            for (j in 1 until m) {
                // Row j holds x to the power j for every point, each built from the previous row.
                a[j][i] = a[j - 1][i] * x[i]
            }
        }

        val q = Array(m) { FloatArray(w) }
        val r = Array(m) { FloatArray(m) }

        // Compute orthogonal and upper triangular matrix using Gram-Schmidt Orthogonalization
        for (i in 0 until m) {
            val qi = q[i]
            System.arraycopy(a[i], 0, qi, 0, w)
            for (j in 0 until i) {
                val qj = q[j]
                // Classical Gram-Schmidt: the projection onto each earlier orthonormal row is
                // subtracted before normalizing.
                val scale = dotProduct(qi, qj)
                for (k in 0 until w) {
                    qi[k] -= qj[k] * scale
                }
            }
            var norm = sqrt(dotProduct(qi, qi).toDouble()).toFloat()
            if (norm < 1e-06f) {
                // The norm is floored at 1e-06, so a row that is dependent on earlier rows, such
                // as one from repeated x values, does not cause a division by zero.
                norm = 1e-06f
            }
            val scale = 1.0f / norm
            for (j in 0 until w) {
                qi[j] *= scale
            }
            val ri = r[i]
            for (j in 0 until m) {
                // R is upper triangular; each entry above or on the diagonal is the projection of
                // a power row onto an orthonormal row.
                ri[j] = if (j < i) 0.0f else dotProduct(qi, a[j])
            }
        }

        // Compute Least Squares solution by finding Rx = Q^T * y
        for (i in n downTo 0) {
            var scalarSum = dotProduct(q[i], y)
            val ri = r[i]
            for (j in n downTo i + 1) {
                scalarSum -= ri[j] * solverArray[j]
            }
            // solverArray must hold at least n + 1 entries; only indices 0 through n are written.
            solverArray[i] = scalarSum / ri[i]
        }
    }
