/*
 * Packs nineteen composable bodies plus a fallback behind one four-argument invoke, chosen by
 * index and exposed as the companion's preset instances. Each body casts its arguments to a String
 * or Int, an Int, the Composer and an incoming flag word. All but index 18 fill unknown change
 * bits for the two values by asking the Composer. Each then skips its group only when the flags
 * match the unchanged pattern and the Composer is skipping; otherwise it calls Icon, Image,
 * Counter, a count-or-icon choice, or StandingSlots.countSlot. The flag word passed on keeps only
 * the two value fields, with fixed field values for literal arguments.
 */
package app.lexicon

import androidx.compose.runtime.Composer
import app.functions.ComposableSlot

// Composable slot bodies selected by [index]; the last argument carries the change flags
class StandingSlotLambda(val index: Int) : ComposableSlot {

    companion object {
        @JvmField
        val slot0 = StandingSlotLambda(0)
        @JvmField
        val slot1 = StandingSlotLambda(1)
        @JvmField
        val slot2 = StandingSlotLambda(2)
        @JvmField
        val slot3 = StandingSlotLambda(3)
        @JvmField
        val slot4 = StandingSlotLambda(4)
        @JvmField
        val slot5 = StandingSlotLambda(5)
        @JvmField
        val slot6 = StandingSlotLambda(6)
        @JvmField
        val slot7 = StandingSlotLambda(7)
        @JvmField
        val slot8 = StandingSlotLambda(8)
        @JvmField
        val slot9 = StandingSlotLambda(9)
        @JvmField
        val slot10 = StandingSlotLambda(10)
        @JvmField
        val slot11 = StandingSlotLambda(11)
        @JvmField
        val slot12 = StandingSlotLambda(12)
        @JvmField
        val slot13 = StandingSlotLambda(13)
        @JvmField
        val slot14 = StandingSlotLambda(14)
        @JvmField
        val slot15 = StandingSlotLambda(15)
        @JvmField
        val slot16 = StandingSlotLambda(16)
        @JvmField
        val slot17 = StandingSlotLambda(17)
        @JvmField
        val slot18 = StandingSlotLambda(18)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Indices 0, 3, 10 and 11 draw Icon; 2, 4, 5, 6, 9, 14, 16 and 17 draw Image; 12 and 13
        // draw Counter; 1, 7, 8 and 15 choose between a fixed icon and Counter; any index outside
        // 0–18 reaches the last branch.
        when (index) {
            0 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                // The first value's field is bits 1–2 (mask 6) and the second's is bits 4–5 (mask
                // 48). A field the caller left at zero becomes 2 if the Composer sees the value
                // unchanged or 4 if it changed, while a non-zero field from the caller is kept as
                // is.
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                // Masking with 147 keeps bits 0, 1, 4 and 7, and skipping needs exactly 146, so
                // bits 1, 4 and 7 set and bit 0 clear. Trace: incoming 128 with both values
                // unchanged gives 128 | 2 | 16 = 146, which skips while the Composer is skipping;
                // incoming 0 gives 18, which never skips.
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    // Mask 126 passes bits 1–6, the two value fields, and drops bits 0 and 7; the
                    // literal 0 fills Icon's third parameter.
                    Icon(p1, p2, 0, p3, tmp0 and 126, 4)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Same logic as indices 7, 8 and 15, apart from the group keys used below.
            1 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    // A count of zero or less shows the fixed icon and a positive one shows
                    // Counter: p1 = -2 or 0 takes the first group, and p1 = 5 takes the second.
                    if (p1 <= 0) {
                        // Each branch opens a group under its own key, so the Composer keeps the
                        // icon's stored slots apart from Counter's when p1 crosses zero.
                        p3.startReplaceableGroup(1764328038)
                        // The first argument is a literal here, so its field is set to 6 rather
                        // than copied, and only the second field (mask 112) passes through.
                        Icon("ic_ok_transparent_inverted", p2, 0, p3, tmp0 and 112 or 6, 4)
                    } else {
                        p3.startReplaceableGroup(1764329645)
                        Counter(p1, p2, 0, p3, tmp0 and 126, 4)
                    }
                    // Closes whichever group the if or else branch opened; both paths reach it,
                    // which keeps the groups balanced.
                    p3.endReplaceableGroup()
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Same shape as index 0, but it calls Image with just the two values, the Composer and
            // the flags masked with 126.
            2 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Same as index 0: an Icon from the String and Int, with Icon's third parameter fixed
            // at 0.
            3 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Icon(p1, p2, 0, p3, tmp0 and 126, 4)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Same Image body as index 2.
            4 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Same count-or-icon choice as index 1, under its own pair of group keys.
            7 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    if (p1 <= 0) {
                        // The keys here differ from those used by indices 1, 8 and 15.
                        p3.startReplaceableGroup(1728621962)
                        Icon("ic_ok_transparent_inverted", p2, 0, p3, tmp0 and 112 or 6, 4)
                    } else {
                        p3.startReplaceableGroup(1728623569)
                        Counter(p1, p2, 0, p3, tmp0 and 126, 4)
                    }
                    p3.endReplaceableGroup()
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Another copy of the count-or-icon body; only the group keys at its two branches
            // differ.
            8 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    if (p1 <= 0) {
                        p3.startReplaceableGroup(-1549653041)
                        // Worked flags for the icon path: with tmp0 = 18, the p2 field is 18 and
                        // 112 = 16, and OR with 6 for the literal gives 22.
                        Icon("ic_ok_transparent_inverted", p2, 0, p3, tmp0 and 112 or 6, 4)
                    } else {
                        p3.startReplaceableGroup(-1549651434)
                        Counter(p1, p2, 0, p3, tmp0 and 126, 4)
                    }
                    p3.endReplaceableGroup()
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Image again, with the same flag handling as index 2.
            9 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Icon with the same String, Int and fixed 0 as index 0.
            10 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Icon(p1, p2, 0, p3, tmp0 and 126, 4)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // A further Icon body matching indices 0 and 10.
            11 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Icon(p1, p2, 0, p3, tmp0 and 126, 4)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Counter with no zero check, so p1 = 0 still goes to Counter rather than to the fixed
            // icon.
            12 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    // Mask 126 hands Counter the fields for p1 and p2; the literal 0 fills its
                    // third parameter.
                    Counter(p1, p2, 0, p3, tmp0 and 126, 4)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Same Counter body as index 12.
            13 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Counter(p1, p2, 0, p3, tmp0 and 126, 4)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Image body, as in index 2.
            14 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Last of the count-or-icon bodies, under its own group keys.
            15 -> {
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    // Example: p1 = 1 draws Counter(1, p2, 0, ...), while p1 = 0 draws the fixed
                    // icon.
                    if (p1 <= 0) {
                        p3.startReplaceableGroup(786785606)
                        Icon("ic_ok_transparent_inverted", p2, 0, p3, tmp0 and 112 or 6, 4)
                    } else {
                        p3.startReplaceableGroup(786787213)
                        Counter(p1, p2, 0, p3, tmp0 and 126, 4)
                    }
                    p3.endReplaceableGroup()
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Image body matching indices 2 and 14.
            16 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // One more Image body with the same flag handling.
            17 -> {
                val p1 = p1 as String
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    Image(p1, p2, p3, tmp0 and 126)
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            // Unlike the others, this body computes no change bits and passes nothing on, but its
            // casts still throw if an argument has the wrong type.
            18 -> {
                // the first two arguments are unused
                p1 as String
                (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                // Masking with 129 tests bits 0 and 7 of the incoming flags. Skipping happens only
                // with bit 7 set, bit 0 clear and a skipping Composer: 128 skips, while 129 or 0
                // do not.
                if (p4 and 129 == 128 && (p3).skipping) {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached by any index outside 0–18, including negative ones; both values are Ints
                // here.
                val p1 = (p1 as Number).toInt()
                val p2 = (p2 as Number).toInt()
                val p3 = p3 as Composer
                val p4 = (p4 as Number).toInt()
                var tmp0: Int = p4
                if (tmp0 and 6 == 0) {
                    tmp0 = (if ((p3).changed(p1)) 4 else 2) or tmp0
                }
                if (tmp0 and 48 == 0) {
                    tmp0 = tmp0 or if ((p3).changed(p2)) 32 else 16
                }
                if (tmp0 and 147 != 146 || !(p3).skipping) {
                    // The flags keep the p1 field (mask 14, bits 1–3) and the p2 field (mask 112),
                    // and 384 sets the third field to 6 because the third value is the literal 0,
                    // matching how the Icon calls flag their literal argument.
                    StandingSlots.countSlot.invoke(p1, p2, 0, p3, tmp0 and 14 or 384 or (tmp0 and 112))
                } else {
                    p3.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
