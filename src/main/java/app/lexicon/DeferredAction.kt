/*
 * Packs one of several deferred calls into a single no-argument callable: kind picks the branch,
 * and the two payloads are cast to whatever that branch needs. Kinds 0 and 1 pass a label to a
 * string callback. Kind 2 opens a haul dialog from JSON text, and kind 3 opens a profile dialog
 * for a ranking entry. Kind 4 extracts a URL path, kinds 5 and 6 forward to attribution and
 * ad-module calls, and kind 7 registers value names on a new descriptor. Any other kind collects
 * alternative names per element and rejects duplicates.
 */
package app.lexicon

import android.content.Context
import app.haul.ui.HaulInfoDialog
import app.belrenia.dto.BelreniaRankingEntryDto as RankingEntryDto
import app.belrenia.util2.showProfileDialog
import app.client.ui.RankingCallback
import app.client.ui.RecordsHolder
import com.belrenia.client.R
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.di.UnityAdsModule
import java.util.ArrayList
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Nothing is checked at construction, so a kind paired with the wrong payload types fails with
 * ClassCastException only when invoke runs.
 */
class DeferredAction(
    val kind: Int,
    val payload1: Any?,
    val payload2: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // Branches that produce no result return Unit.
        val done = Unit
        val first = payload1
        val second = payload2
        when (kind) {
            0 -> {
                val label = (second as Descriptor).label
                (first as (String) -> Any?).invoke(label)
                return done
            }
            1 -> {
                val label = (second as LabeledOption).label
                (first as (String) -> Any?).invoke(label)
                return done
            }
            2 -> {
                val state = (first as RecordsHolder).activity
                val raw = second as String?
                if (raw != null) {
                    // Malformed JSON ends the call here, before any dialog is created or shown.
                    var haul = try {
                        JSONObject(raw)
                    } catch (e: Exception) {
                        return done
                    }
                    // The dialog is created once per activity state and reused on later calls.
                    if (state.haulDialog == null) {
                        state.haulDialog = HaulInfoDialog(state)
                    }
                    // The bare haul is shown if the request cannot be built
                    val payload = JSONObject()
                    try {
                        payload.put("object", "haul")
                        payload.put("function", "_haulInfo")
                        payload.put("type", state.getRecordType(haul))
                        payload.put("haul", JSONObject(haul.toString()))
                        // haul is reassigned only after every put succeeds, so a throw at any put
                        // leaves the parsed object untouched.
                        haul = payload
                    } catch (e: Exception) {
                    }
                    val dialog = state.haulDialog!!
                    // Unlocked before every show, whatever state an earlier use left it in.
                    dialog.locked = false
                    dialog.show(haul)
                }
                return done
            }
            3 -> {
                val raw = ((second as RankingEntryDto).raw).toString()
                val rankingCallback = first as RankingCallback
                val state = rankingCallback.activity
                // Text that is empty or made only of characters at or below ' ' opens no dialog.
                if (raw != null && raw.trim { it <= ' ' }.isNotEmpty()) {
                    try {
                        showProfileDialog(state, JSONObject(raw), null, RankingCallback(state))
                    } catch (e: JSONException) {
                        state.getString(R.string.okok_button)
                    }
                }
                return done
            }
            4 -> {
                // An empty list skips path extraction and yields "".
                if (!(first as ArrayList<*>).isEmpty()) {
                    val url = second as Y6.D_2
                    // The path starts at the first '/' after "<protocol>://"
                    val start = K7.g_2.e0(url.e, '/', url.g.a.length + 3, 4)
                    if (start != -1) {
                        val rawPath = url.e
                        // When end is -1, the path runs to the end of the string.
                        val end = K7.g_2.g0(rawPath, charArrayOf('?', '#'), start, false)
                        return if (end == -1) rawPath.substring(start) else rawPath.substring(start, end)
                    }
                }
                return ""
            }
            // Kinds 5 and 6 return the callee's result unchanged.
            5 -> return AndroidAttribution.a(
                first as AndroidAttribution,
                second as Context
            )
            6 -> return UnityAdsModule.c(
                first as Context,
                second as String
            )
            7 -> {
                val values = (first as e8.v_2).a
                // The descriptor is sized to the number of values, and each value's name is added
                // in list order.
                val descriptor: e8.S_2 = e8.u_2(second as String, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            else -> {
                // Maps each name to the index of the element that declared it, in the order the
                // names are met.
                val namesMap = LinkedHashMap<String, Int>()
                val json = second as f8.c_2
                val descriptor = first as c8.e_2
                g8.f_2.h(descriptor, json)
                val count = descriptor.e()
                for (i in 0 until count) {
                    val matches = ArrayList<Any?>()
                    for (annotation in descriptor.g(i) as Iterable<*>) {
                        if (annotation is f8.s_2) {
                            matches.add(annotation)
                        }
                    }
                    // Only an element carrying exactly one f8.s_2 annotation contributes names;
                    // elements with none or several are skipped.
                    val jsonNames = (if (matches.size == 1) matches[0] else null) as f8.s_2?
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            val kind = if (descriptor.kind == c8.g_2.c)
                                "enum value"
                            else
                                "property"
                            // A name already mapped throws a8.c_2, even when the earlier use was
                            // by the same element, and the message names both elements.
                            if (namesMap.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + kind + " " + descriptor.f(i) +
                                    " is already one of the names for " + kind + " " +
                                    descriptor.f((p7.y_2.F(name, namesMap) as Number).toInt()) + " in " + descriptor
                                throw a8.c_2(message)
                            }
                            namesMap.put(name, i)
                        }
                    }
                }
                // When no element contributed a name, p7.u_2.a is returned instead of the empty
                // map.
                return if (namesMap.isEmpty()) p7.u_2.a else namesMap
            }
        }
    }
}
