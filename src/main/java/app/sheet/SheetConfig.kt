package app.sheet

/**
 * How a bottom sheet ends: kind 4 does nothing more when it is dismissed.
 */
class SheetConfig(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
