/*
 * Gives ComposableSlot's Slot0 through Slot24 a second home under lower-case names, one field per
 * slot, so code that reads these names gets ComposableSlot's bodies without going through
 * ComposableSlot.
 */
package app.lexicon

/** The one-argument icon and image slots under their slot names (same instances as ComposableSlot's). */
object ContentSlotLambda {
    @JvmField val slot0 = ComposableSlot.Slot0
    @JvmField val slot1 = ComposableSlot.Slot1
    @JvmField val slot2 = ComposableSlot.Slot2
    @JvmField val slot3 = ComposableSlot.Slot3
    @JvmField val slot4 = ComposableSlot.Slot4
    @JvmField val slot5 = ComposableSlot.Slot5
    @JvmField val slot6 = ComposableSlot.Slot6
    @JvmField val slot7 = ComposableSlot.Slot7
    @JvmField val slot8 = ComposableSlot.Slot8
    @JvmField val slot9 = ComposableSlot.Slot9
    @JvmField val slot10 = ComposableSlot.Slot10
    @JvmField val slot11 = ComposableSlot.Slot11
    @JvmField val slot12 = ComposableSlot.Slot12
    @JvmField val slot13 = ComposableSlot.Slot13
    @JvmField val slot14 = ComposableSlot.Slot14
    @JvmField val slot15 = ComposableSlot.Slot15
    @JvmField val slot16 = ComposableSlot.Slot16
    @JvmField val slot17 = ComposableSlot.Slot17
    @JvmField val slot18 = ComposableSlot.Slot18
    @JvmField val slot19 = ComposableSlot.Slot19
    @JvmField val slot20 = ComposableSlot.Slot20
    @JvmField val slot21 = ComposableSlot.Slot21
    @JvmField val slot22 = ComposableSlot.Slot22
    @JvmField val slot23 = ComposableSlot.Slot23
    @JvmField val slot24 = ComposableSlot.Slot24
}
