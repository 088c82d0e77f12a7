/*
 * Dispatches on a fixed index to one of many small composable bodies, each called with a value,
 * the current Composer and a Number of change flags. Every numbered case follows one pattern:
 * record whether its value changed, skip the group when nothing needs redrawing and the composer
 * allows skipping, and otherwise draw a single icon or image with fixed arguments. Indexes 0 to 24
 * each select one body, and the companion holds one shared instance per index. Any other index
 * falls to the else branch, which remembers two view callbacks and passes them on. Callers must
 * pass the argument types each case casts to, or the cast throws.
 */
package app.lexicon

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import app.functions.ComposeFunction1
import app.functions.ComposeFunction2
import app.belrenia.ui.AppUtils
import app.views.ViewCallback

/**
 * index is fixed at construction and picks the branch on every call; the instance keeps no other
 * state, so the companion instances are reused across calls.
 */
class ComposableSlot(private val index: Int) : ComposeFunction2 {

    /**
     * arg1 is the case's value, arg2 must be a Composer and arg3 a Number of flags; every branch
     * returns Unit, and a wrong type in any position fails with ClassCastException at its cast.
     */
    override operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (index) {
            0 -> {
                val value = (arg1 as Number).toInt()
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // The stored value is compared only when the caller left the bits in 6 clear: a
                // change ORs in 4 and no change ORs in 2. With flags 16 and an unchanged value,
                // dirty becomes 18; with a changed value it becomes 20.
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( value)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                // After masking with 19, dirty 18 together with a skipping composer closes the
                // group without drawing. Dirty 20 masks to 16 and dirty 2 (flags 0) stays 2, so
                // both fall through and draw.
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    // Forwards only the value's change bits (dirty and 14) plus 48, and passes 30
                    // where cases 1, 4 and 24 pass 40 and case 5 passes 28.
                    ComposableCalls.ResourceIcon(value,  30,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // The same flow as case 0 but with 40; cases 4 and 24 run an identical body.
            1 -> {
                val value = (arg1 as Number).toInt()
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( value)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.ResourceIcon(value,  40,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // Takes a String name instead of an Int; composer.changed compares by equality, so a
            // new string with the same text counts as unchanged.
            2 -> {
                val name = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( name)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    // NamedIcon with 28, matching case 6.
                    ComposableCalls.NamedIcon(name,  28,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // Cases 3, 14, 18 and 23 all draw a remote image at 48.0f, but each is a separate
            // branch, so changing one leaves the others as they are.
            3 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage( url,  48.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // An identical body to cases 1 and 24: ResourceIcon with 40.
            4 -> {
                val value = (arg1 as Number).toInt()
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( value)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.ResourceIcon(value,  40,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // ResourceIcon with 28, the smallest value among the Int-valued resource icon cases.
            5 -> {
                val value = (arg1 as Number).toInt()
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( value)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.ResourceIcon(value,  28,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // The same body as case 2: NamedIcon with 28.
            6 -> {
                val name = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( name)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.NamedIcon(name,  28,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            7 -> {
                val gender = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // Change tracking uses the raw gender string, so a repeated gender with flags 16
                // yields dirty 18 and can skip, even though the icon name is derived below.
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( gender)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    // Exactly "male" and "female" get their own names, and any other string,
                    // including an empty one or a different casing, gets the undefined variant.
                    // Only a plain 48 is forwarded here, without dirty and 14.
                    ComposableCalls.NamedIcon(if (gender == "male") {
                        "ic_supporter_bgtransparent_new"
                    } else {
                        if (gender == "female") {
                            "ic_supporterin_bgtransparent_new"
                        } else {
                            "ic_supporter_undefined_bgtransparent_new"
                        }
                    },  56,  0, composer, 48, 4)
                    return Unit
                }

            }
            // NamedIcon with 22, the same as case 19.
            8 -> {
                val name = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( name)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.NamedIcon(name,  22,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // Remote image at 108.0f.
            9 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  108.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // Remote image at 140.0f, the largest fixed size in this class.
            10 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  140.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // NamedIcon with 16, the smallest value among the named-icon cases.
            11 -> {
                val name = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( name)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.NamedIcon(name,  16,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // Unlike the other SizedRemoteImage cases, this one passes 0.0f, only dirty and 14
            // without 48, and 2 as the last argument instead of 0.
            12 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  0.0f, composer, dirty and 14,  2)
                    return Unit
                }

            }
            // Remote image at 56.0f.
            13 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  56.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // The same body as cases 3, 18 and 23.
            14 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  48.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // Remote image at 40.0f.
            15 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  40.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // Int value again, compared through composer.changed(Int).
            16 -> {
                val value = (arg1 as Number).toInt()
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( value)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    // ResourceImage takes only the value, the composer and the change bits, with
                    // no size or extra flag arguments.
                    ComposableCalls.ResourceImage(value, composer, dirty and 14)
                    return Unit
                }

            }
            // UrlImage with the URL and change bits only; case 22 is identical.
            17 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.UrlImage(url, composer, dirty and 14)
                    return Unit
                }

            }
            // The same body as cases 3, 14 and 23.
            18 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  48.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // NamedIcon with 22, the same as case 8.
            19 -> {
                val name = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( name)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.NamedIcon(name,  22,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            // Remote image at 96.0f.
            20 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  96.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // AppUtils.RemoteImage takes no size, unlike SizedRemoteImage in the neighbouring
            // cases.
            21 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.RemoteImage(url, composer, dirty and 14)
                    return Unit
                }

            }
            // The same body as case 17.
            22 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.UrlImage(url, composer, dirty and 14)
                    return Unit
                }

            }
            // The same body as cases 3, 14 and 18.
            23 -> {
                val url = arg1 as String
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( url)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    AppUtils.SizedRemoteImage(url,  48.0f, composer, (dirty and 14) or 48,  0)
                    return Unit
                }

            }
            // The same body as cases 1 and 4: ResourceIcon with 40.
            24 -> {
                val value = (arg1 as Number).toInt()
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                val dirty = if ((6 and flags) == 0) {
                    val changedBit = if (composer.changed( value)) 4 else 2
                    changedBit or flags
                } else {
                    flags
                }
                if ((dirty and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    ComposableCalls.ResourceIcon(value,  40,  0, composer, (dirty and 14) or 48, 4)
                    return Unit
                }

            }
            else -> {
                // Reached by any index outside 0 to 24; no companion instance uses such an index,
                // so only a ComposableSlot built directly with one arrives here.
                val scope = arg1 as androidx.compose.foundation.layout.a_2
                var composer = arg2 as Composer
                val flags = (arg3 as Number).toInt()
                // This branch masks with 17 and never calls changed: flags 16 with a skipping
                // composer skips, while flags 17 (17 masks to 17) or 0 always draws.
                if ((flags and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                } else {
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    // Factory and update callbacks are remembered, keyed on the drawable resource
                    composer.startReplaceGroup(5004770)
                    // The key is a constant, so changed is true on the first pass and false
                    // afterwards unless the slot held a different value.
                    val factoryKeyChanged = composer.changed( 2131165334)
                    var nextSlot = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never written, so the factory callback
                    // is built and stored on the first composition and then reused.
                    if (factoryKeyChanged || nextSlot === Composer.Empty) {
                        nextSlot = ViewCallback(16)
                        composer.updateRememberedValue(nextSlot)
                    }
                    val factory = nextSlot as ComposeFunction1
                    composer.endReplaceGroup()
                    // A second replace group with the same key keeps its own slot, so the update
                    // callback is remembered separately from the factory.
                    composer.startReplaceGroup(5004770)
                    val updateKeyChanged = composer.changed( 2131165334)
                    var nextSlot2 = composer.rememberedValue()
                    if (updateKeyChanged || nextSlot2 === Composer.Empty) {
                        nextSlot2 = ViewCallback(17)
                        composer.updateRememberedValue(nextSlot2)
                    }
                    val update = nextSlot2 as ComposeFunction1
                    composer.endReplaceGroup()
                    // The remembered factory, the FillElement from c_2.c and the remembered update
                    // are passed to a_2.b with 48 and 0.
                    androidx.compose.ui.viewinterop.a_2.b(factory, modifier, update, composer, 48,  0)
                    return Unit
                }

            }
        }
    }

    /**
     * Holds one instance per index 0 to 24, each named after its index; none of them selects the
     * else branch.
     */
    companion object {
        val Slot0 = ComposableSlot(0)
        val Slot1 = ComposableSlot(1)
        val Slot10 = ComposableSlot(10)
        val Slot11 = ComposableSlot(11)
        val Slot12 = ComposableSlot(12)
        val Slot13 = ComposableSlot(13)
        val Slot14 = ComposableSlot(14)
        val Slot15 = ComposableSlot(15)
        val Slot16 = ComposableSlot(16)
        val Slot17 = ComposableSlot(17)
        val Slot18 = ComposableSlot(18)
        val Slot19 = ComposableSlot(19)
        val Slot2 = ComposableSlot(2)
        val Slot20 = ComposableSlot(20)
        val Slot21 = ComposableSlot(21)
        val Slot22 = ComposableSlot(22)
        val Slot23 = ComposableSlot(23)
        val Slot24 = ComposableSlot(24)
        val Slot3 = ComposableSlot(3)
        val Slot4 = ComposableSlot(4)
        val Slot5 = ComposableSlot(5)
        val Slot6 = ComposableSlot(6)
        val Slot7 = ComposableSlot(7)
        val Slot8 = ComposableSlot(8)
        val Slot9 = ComposableSlot(9)
    }
}
