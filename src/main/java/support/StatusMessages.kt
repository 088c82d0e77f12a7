package support

import android.app.Activity
import android.widget.Toast
import com.belrenia.client.ui.SpotsActivity

/**
 * Shows a status text from a string resource: on the waters screen as a toast (kind 13), on the
 * spots screen as its message (kind 11). The screens call it show, their helpers showMessage.
 */
class StatusMessages(@JvmField val owner: Activity, @JvmField val kind: Int) {
    fun show(resId: Int) {
        val text = owner.getString(resId)
        when (kind) {
            13 -> Toast.makeText(owner, text, Toast.LENGTH_SHORT).show()
            else -> (owner as SpotsActivity).viewModel.message.value = text
        }
    }

    fun showMessage(resId: Int) = show(resId)
}
