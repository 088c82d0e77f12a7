package app.locale

import android.content.Context
import app.belrenia.ui.AppUtils

/** The app's languages, de and en. */
object LanguageUtils {
    /** The supported code for a language: "de", "en", or "" for the device language. */
    @JvmStatic
    fun normalizeLanguage(code: String?): String = AppUtils.normalizeLanguageCode(code)

    /** The language the app runs in now, "de" or "en". */
    @JvmStatic
    fun current(context: Context): String = AppUtils.getLanguage(context)
}
