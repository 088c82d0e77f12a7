/*
 * Bundles three composable bodies behind one five-argument invoke, chosen by index and shared
 * through the companion's preset instances. Each body casts its arguments to three values, the
 * Composer and an incoming flag word. It fills any change bits the caller left unknown by asking
 * the Composer, then either skips its group or draws content: index 0 picks a fixed icon or
 * Counter, index 1 draws Label, and any other index draws Icon.
 */
package app.lexicon

import androidx.compose.runtime.Composer
import app.functions.ComposeFunction5
import java.io.Serializable

// Composable slot bodies selected by [index]; the last argument carries the change flags
class ButtonSlotLambda(val index: Int) : ComposeFunction5 {

    companion object {
        @JvmField
        val slot0 = ButtonSlotLambda(0)
        @JvmField
        val slot1 = ButtonSlotLambda(1)
        @JvmField
        val slot2 = ButtonSlotLambda(2)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Serializable?): Any {
        when (index) {
            0 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = (p3 as Number).toInt()
                val p4 = p4 as Composer
                val p5 = (p5 as Number).toInt()
                var tmp0_flags: Int = p5
                // Each value owns a three-bit field in the flag word: bits 1–2 (mask 6), bits 4–5
                // (mask 48) and bits 7–8 (mask 384). Only a zero field is filled, with 2 if the
                // Composer reports the value unchanged or 4 if it changed; for example, incoming 0
                // with p1 changed becomes 4.
                if (tmp0_flags and 6 == 0) {
                    tmp0_flags = (if ((p4).changed(p1)) 4 else 2) or tmp0_flags
                }
                if (tmp0_flags and 48 == 0) {
                    tmp0_flags = tmp0_flags or if ((p4).changed(p2)) 32 else 16
                }
                if (tmp0_flags and 384 == 0) {
                    tmp0_flags = tmp0_flags or if ((p4).changed(p3)) 256 else 128
                }
                // Skipping needs bits 1, 4, 7 and 10 set and bit 0 clear. Bits 1, 4 and 7 come
                // from the unchanged results above, while bits 10 and 0 come only from the caller.
                if (tmp0_flags and 1171 != 1170 || !(p4).skipping) {
                    // p1 = 0 or below shows the fixed icon and p1 = 3 shows Counter; each branch
                    // opens a group with its own key, and the shared endReplaceableGroup closes
                    // it.
                    if (p1 <= 0) {
                        p4.startReplaceableGroup(-1129158752)
                        // The literal first argument gets the fixed field value 6, while the
                        // second and third fields (masks 112 and 896) pass through.
                        Icon("ic_ok_transparent_inverted", p2, p3, p4, tmp0_flags and 112 or 6 or (tmp0_flags and 896), 0)
                    } else {
                        p4.startReplaceableGroup(-1129156953)
                        Counter(p1, p2, p3, p4, tmp0_flags and 1022, 0)
                    }
                    p4.endReplaceableGroup()
                } else {
                    p4.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = (p3 as Number).toInt()
                val p4 = p4 as Composer
                val p5 = (p5 as Number).toInt()
                var tmp0_flags: Int = p5
                if (tmp0_flags and 6 == 0) {
                    tmp0_flags = (if ((p4).changed(p1)) 4 else 2) or tmp0_flags
                }
                if (tmp0_flags and 48 == 0) {
                    tmp0_flags = tmp0_flags or if ((p4).changed(p2)) 32 else 16
                }
                if (tmp0_flags and 384 == 0) {
                    tmp0_flags = tmp0_flags or if ((p4).changed(p3)) 256 else 128
                }
                if (tmp0_flags and 1171 != 1170 || !(p4).skipping) {
                    Label(p1, p2, p3, p4, tmp0_flags and 1022)
                } else {
                    p4.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = (p3 as Number).toInt()
                val p4 = p4 as Composer
                val p5 = (p5 as Number).toInt()
                var tmp0_flags: Int = p5
                if (tmp0_flags and 6 == 0) {
                    tmp0_flags = (if ((p4).changed(p1)) 4 else 2) or tmp0_flags
                }
                if (tmp0_flags and 48 == 0) {
                    tmp0_flags = tmp0_flags or if ((p4).changed(p2)) 32 else 16
                }
                if (tmp0_flags and 384 == 0) {
                    tmp0_flags = tmp0_flags or if ((p4).changed(p3)) 256 else 128
                }
                if (tmp0_flags and 1171 != 1170 || !(p4).skipping) {
                    Icon(p1, p2, p3, p4, tmp0_flags and 1022, 0)
                } else {
                    p4.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
