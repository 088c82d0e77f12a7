package rods

/** How a bait's size sits against the range a rod throws well. */
enum class Balance {
    BALANCED,
    TOO_SMALL,
    TOO_LARGE,
}
