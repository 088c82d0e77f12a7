package support

import android.app.Activity
import com.belrenia.client.ui.SpotsActivity
import com.belrenia.client.ui.WatersActivity

/**
 * Puts a status text from a string resource into the list screen's state: the waters status line
 * (kind 13) or the spots message (kind 11). The screens call it show, their helpers showMessage.
 */
class StatusMessages(@JvmField val owner: Activity, @JvmField val kind: Int) {
    fun show(resId: Int) {
        val text = owner.getString(resId)
        when (kind) {
            13 -> (owner as WatersActivity).viewState.postMessage(text)
            else -> (owner as SpotsActivity).viewModel.message.value = text
        }
    }

    fun showMessage(resId: Int) = show(resId)
}
