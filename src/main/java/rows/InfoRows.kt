/*
 * Builds a status row through runBody. It shows a bold label and its value on one line, with the
 * progress percentage below. The whole column is clickable and calls onClick.
 */
package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A status row: label and value side by side with the progress in percent below; a tap runs onClick. */
object InfoRows {
    @JvmStatic
    fun infoRow(label: String, value: String, progress: Int, modifier: Modifier?, onClick: Function0<*>, composer: Composer, changed: Int) {
        app.lexicon.runBody(composer, 0) {
            // A null modifier falls back to the plain Modifier.
            Column((modifier ?: Modifier).fillMaxWidth().clickable { onClick.invoke() }) {
                Row(Modifier.fillMaxWidth()) {
                    Text(label, modifier = Modifier.weight(1f), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Text(value, color = Color.White, fontSize = 14.sp)
                }
                // A progress of 0 or below shows no percentage line; a progress of 45 shows "45%".
                if (progress > 0) Text("$progress%", color = Color(0xB3FFFFFF), fontSize = 12.sp)
            }
        }
    }
}
