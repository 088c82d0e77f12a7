// Stands in for AndroidX ViewCompat's API 26 autofill helper.
package support

import android.view.View
import android.view.autofill.AutofillId

object AutofillHelper {
    @JvmStatic
    fun getAutofillId(view: View): AutofillId = view.autofillId
}
