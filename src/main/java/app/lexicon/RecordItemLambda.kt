/*
 * Composes one row of a records list from a JSON string in the view model's status list. invoke
 * tracks only the index in its dirty mask and skips when nothing changed. Otherwise it parses the
 * entry, adds a displayRank, asks the activity for title, type, fish name and score text, and
 * wraps them in a RecordsRowUi. A remembered DeferredAction keyed on the action holder and the raw
 * string becomes the click handler, and RecordInfoRow receives row, style and handler.
 */
package app.lexicon

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import d0.c_2 as ComposableLambda
import app.client.ui.RecordsHolder
import app.belrenia.ui.AppUtils
import com.belrenia.client.ui.RecordsActivity
import org.json.JSONObject
import java.text.NumberFormat

class RecordItemLambda(
    val rows: RecordsViewModel,
    val activityHolder: RecordsHolder,
    val style: ComposableLambda,
    val actionHolder: RecordsHolder
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(first: Any?, index: Any?, second: Any?, flags: Any?): Any {

        val lazyScope = first as LazyItemScope
        val i = (index as Number).toInt()
        val composer = second as Composer
        val changedFlags = (flags as Number).toInt()
        // Only the index slot (mask 0x30) is checked; the scope is never compared.
        val dirty = if ((changedFlags and 0x30) == 0) {
            changedFlags or (if (composer.changed(i)) 32 else 16)
        } else {
            changedFlags
        }
        // A skip needs bits 0x80 and 16 set, bit 0 clear and the composer skipping; for example,
        // flags 0x80 with an unchanged index give 144.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val entries = rows.status.value as List<*>
            val jsonStr = entries[i] as String
            // The rank offsets the index by getCount(); with a count of 20, item 3 gets
            // displayRank 23.
            val rank = rows.getCount() + i
            val activity: RecordsActivity = activityHolder.activity
            // Any exception from parsing or from the activity calls yields a fallback row with a
            // dash title and empty texts, instead of failing composition.
            val row = try {
                val entry = JSONObject(jsonStr)
                entry.put("displayRank", rank)
                val title = activity.buildRecordTitle(entry)
                val color = when (activity.getRecordType(entry)) {
                    "WaterRecord" -> -1610564396
                    "FishRecord" -> -1593862144
                    else -> -1595335069
                }
                val found = activity.getFishName(entry)
                val scoreText = activity.getString(
                    2131821891,
                    NumberFormat.getIntegerInstance(AppUtils.getUserLocale(activity))
                        .format(entry.optInt("score", 0).toLong())
                )
                RecordsRowUi(color, title, found, scoreText)
            } catch (error: Exception) {
                RecordsRowUi(-1595335069, "-", "", "")
            }

            composer.startReplaceGroup(-1633490746)
            val bridge = actionHolder
            // Using or makes both checks run on every pass, so the action is rebuilt whenever the
            // holder instance or the JSON text changes.
            val invalid = composer.changedInstance(bridge) or composer.changed(jsonStr)
            var action = composer.rememberedValue()
            if (invalid || action == Composer.Empty) {
                action = DeferredAction(2, bridge, jsonStr)
                composer.updateRememberedValue(action)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = action as () -> Unit
            composer.endReplaceGroup()
            RecordInfoRow(row, style, onClick, composer, 0)
        }

        return Unit
    }
}
