package haul

/** Selects the haul at an index of a haul list. */
fun interface HaulController {
    fun select(index: Int)
}
