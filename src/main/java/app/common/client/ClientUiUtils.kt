package app.common.client

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.lexicon.composeWith

/** Client facts shown in the screens. */
object ClientUiUtils {
    /** The app's version line, as the package manager reports it. */
    @JvmStatic
    fun showClientUi(kind: Int, composer: Composer) = composeWith(composer, 1) {
        val context = LocalContext.current
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        Text(text = "v$version", color = Color(0xB3FFFFFF), fontSize = 12.sp)
    }
}
