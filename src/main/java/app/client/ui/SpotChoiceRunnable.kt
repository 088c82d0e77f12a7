/*
 * Shows a choice sheet listing each rig type that getBaitRigTypes finds in the instance JSON, with
 * the current rig marked as selected. Each rig becomes a PendingRequest that pairs the activity,
 * the normalized rig and the normalized current rig. The sheet rows read those values back to
 * build labels, icons and the selected flag. The choices and a BiteSoundOptions built from the
 * selected key and position are both handed to the ActionHandler.
 */
package app.client.ui

import app.lexicon.ChoiceOption
import app.lexicon.ButtonState
import app.lexicon.ComposeDialogs
import app.lexicon.ItemInfoAction
import app.ads.CacheRefreshTask
import app.callbacks2.BiteSoundOptions
import app.callbacks2.ActionHandler
import app.window.CodeCallback
import com.belrenia.client.ui.InstanceActivity
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

/** Shows the choice sheet for the rig types listed in the instance data. */
class SpotChoiceRunnable(val controller: InstanceController, val selectedKey: String, val position: Int, val instances: JSONObject, val currentKey: String) : Runnable {
    override fun run() {
        val activity = controller.activity
        val rigTypes = InstanceActivity.getBaitRigTypes(instances)
        if (rigTypes.isEmpty()) return
        // The current rig is normalized like each listed rig, so the selected check below compares
        // normalized values on both sides.
        val current = InstanceActivity.normalizeRig(currentKey)
        val choices = ArrayList<PendingRequest>()
        for (rig in rigTypes) choices.add(PendingRequest(activity, InstanceActivity.normalizeRig(rig), current))
        val headerRes = InstanceActivity.getRigIconRes(current)
        val onSpotConfirmed = BiteSoundOptions(activity, selectedKey, position)
        // choices holds one entry per rig type, so this check repeats the emptiness test above.
        if (choices.isEmpty()) return

        val sheet = ButtonState(0)
        sheet.countValue.value = headerRes
        sheet.titleText.value = activity.getString(2131821138)
        sheet.subtitleText.value = activity.getString(2131821131)
        val options = ArrayList<ChoiceOption>()
        for (entry in choices) {
            val key = entry.key
            val owner = entry.activity
            val label = owner.getStateLabel(key).toString()
            // Every rig other than floating or spinning shares one type label.
            val typeRes = when (InstanceActivity.normalizeRig(key)) {
                "floating" -> 2131821133
                "spinning" -> 2131821137
                else -> 2131821135
            }
            val typeLabel = owner.getStringSafe(typeRes).toString()
            // A row is selected when its rig key equals the current rig stored as the request's
            // value.
            options.add(ChoiceOption(InstanceActivity.getRigIconRes(key), key, label, typeLabel, "", key == entry.value))
        }
        sheet.colorState.value = options
        sheet.shapeState.value = Collections.singletonList(ItemInfoAction(2131165495, "close", activity.getString(2131821332)))
        ComposeDialogs.showChoiceDialog(activity, sheet, true, ActionHandler(7, choices, onSpotConfirmed), CodeCallback(20), CacheRefreshTask(7))
    }
}
