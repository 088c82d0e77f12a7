package sheet

/** A button under the choices of a sheet. */
class SheetAction(@JvmField val iconRes: Int, @JvmField val key: String, @JvmField val label: String)
