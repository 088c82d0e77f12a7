package rods

/**
 * Balance of a rod and bait: the rod's bait size range (low..high), the catch chance reduction in
 * percent and how far the bait size is off the range (delta, 0 when balanced).
 */
class ItemStats(
    val balance: Balance,
    val low: Int,
    val high: Int,
    val reduction: Int,
    val delta: Int,
)
