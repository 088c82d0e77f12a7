package app.shop

/**
 * Whether the user has enough money and enough XP for a shop item; an item is affordable when
 * both hold.
 */
class PurchaseCheck(@JvmField val hasMoney: Boolean, @JvmField val hasXp: Boolean)
