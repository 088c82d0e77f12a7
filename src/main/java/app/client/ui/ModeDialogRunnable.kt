/*
 * Builds and shows the fishing-mode choice sheet for the current spot when run. It reads session
 * and instance data from the controller's activity and packs the constructor values into
 * EventParams for the action handler. It offers three fixed modes and marks the one whose name
 * matches mode, ignoring case. Supporters see the mode rows and a confirm button, plus a stop
 * button when subscribed. Non-supporters see a caption and a supporter button instead.
 */
package app.client.ui

import app.lexicon.ChoiceOption
import app.lexicon.ButtonState
import app.lexicon.ComposeDialogs
import app.lexicon.ItemInfoAction
import app.ads.CacheRefreshTask
import app.callbacks2.ActionHandler
import app.window.CodeCallback
import app.haul.ui.ModeOption
import adtracking.EventParams
import android.text.TextUtils
import com.belrenia.client.ui.InstanceActivity
import java.util.ArrayList

/** Shows the mode choice sheet for the current spot. */
class ModeDialogRunnable(val controller: InstanceController, val spotKey: String, val level: Int, val subscribed: Boolean, val mode: String, val duration: Int) : Runnable {
    override fun run() {
        val k = controller.activity
        val t = k.app ?: return
        val b1 = t.sessionData
        // Nothing is shown without an app, session data and an ad controller.
        if (b1 == null || t.adController == null) return
        val instance0 = k.currentInstance ?: b1.instance
        val dObj = InstanceActivity.unwrapInstance(instance0)
        // A fixed string is used when there is no instance or when the built spot title is empty.
        val waterName = if (dObj == null) k.getStringSafe(2131822261) else { val spotName = k.buildSpotTitle(dObj, dObj.optJSONObject("spotDetails"), ""); if (TextUtils.isEmpty(spotName)) k.getStringSafe(2131822261) else spotName }
        val supporterIcon = b1.isSupporter()
        val data = EventParams()
        data.activity = k
        data.forName = spotKey
        data.target = level
        // duration is stored as setupId, just as level is stored as target and spotKey as forName.
        data.setupId = duration
        data.fishingMethod = mode
        val options = ArrayList<ModeOption>()
        // If mode matches none of the three names, no option is marked as selected.
        options.add(ModeOption("enduring", 20, k.getString(2131821144), k.getString(2131821145), "enduring".equals(mode, ignoreCase = true)))
        options.add(ModeOption("normal", 15, k.getString(2131821148), k.getString(2131821149), "normal".equals(mode, ignoreCase = true)))
        options.add(ModeOption("hurried", 10, k.getString(2131821146), k.getString(2131821147), "hurried".equals(mode, ignoreCase = true)))

        val sheet = ButtonState(0)
        sheet.countValue.value = 2131165444
        sheet.titleText.value = k.getString(if (subscribed) 2131821160 else 2131821159)
        sheet.hintText.value = if (subscribed) k.getString(2131821140, waterName) else k.getString(2131821155, waterName)
        if (!supporterIcon) sheet.captionText.value = k.getString(2131821158)
        // Only supporters get the selectable modes.
        if (supporterIcon) {
            val choiceRows = ArrayList<ChoiceOption>()
            for (o in options) choiceRows.add(ChoiceOption(2131165443, o.method, o.label.toString(), o.subtitle.toString(), "", o.selected))
            sheet.colorState.value = choiceRows
        }
        val buttons = ArrayList<ItemInfoAction>()
        buttons.add(ItemInfoAction(2131165414, "cancel", k.getString(2131820573)))
        // The stop button needs both supporter status and an active subscription; cancel is always
        // present.
        if (supporterIcon && subscribed) {
            buttons.add(ItemInfoAction(2131165446, "stop", k.getString(2131821143)))
        }
        if (supporterIcon) buttons.add(ItemInfoAction(2131165495, "confirm", k.getString(2131820575)))
        else buttons.add(ItemInfoAction(2131165503, "supporter", k.getString(2131821780)))
        sheet.shapeState.value = buttons
        // ActionHandler receives the parameters and the same options list that the rows were built
        // from.
        ComposeDialogs.showChoiceDialog(k, sheet, false, CodeCallback(18), ActionHandler(8, data, options), CacheRefreshTask(7))
    }
}
