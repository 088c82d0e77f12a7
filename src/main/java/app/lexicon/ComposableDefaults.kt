package app.lexicon

import androidx.compose.runtime.Composer
import d0.c_2

/**
 * Shared composable lambdas built once: placeholders kept in locals by the compiled screens and
 * the icon, text and count slots the lexicon screens call.
 */
object ComposableDefaults {
    @JvmField val placeholder: c_2 = ComposableCache.cachedLambda1
    @JvmField val defaultValue: c_2 = ComposableCache.cachedLambda1

    /** A drawable by name (name, size). */
    @JvmField val cachedLambda41 = c_2(1771620199, StandingSlotLambda.slot10, false)

    /** A subtitle line (text). */
    @JvmField val cachedLambda42 = c_2(-465191965, { text: Any?, composer: Any?, changed: Any? ->
        ComposableCalls.drawLabel(text as String, composer as Composer, changed as Int)
    }, false)

    /** A count badge, the done icon for 0 or less (count, size). */
    @JvmField val cachedLambda43 = c_2(356935021, StandingSlotLambda.slot12, false)

    /** A header icon by drawable id (id, size). */
    @JvmField val headerIcon = c_2(-587347597, { res: Any?, size: Any?, composer: Any?, changed: Any? ->
        ComposableCalls.ResourceIcon((res as Number).toInt(), (size as Number).toInt(), 0, composer as Composer, changed as Int, 4)
    }, false)

    /** A list icon by drawable id (id, size). */
    @JvmField val listIcon = c_2(1165818593, { res: Any?, size: Any?, composer: Any?, changed: Any? ->
        ComposableCalls.ResourceIcon((res as Number).toInt(), (size as Number).toInt(), 0, composer as Composer, changed as Int, 4)
    }, false)

    /** A stat icon by drawable name (name, size). */
    @JvmField val statIcon = c_2(1705648130, StandingSlotLambda.slot3, false)

    /** A row icon by drawable name at 22 dp (name). */
    @JvmField val rowIcon = c_2(-1436367348, ComposableSlot.Slot8, false)

    /** The icon above a message dialog's text. */
    @JvmField val messageButtons = c_2(763617306, IconLambda.activeIcon, false)
}
