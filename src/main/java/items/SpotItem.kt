package items

/**
 * A spot of the spots screen: free places and instances of the spot, whether it has room for the
 * user, the formatted conditions, its image, and how full its emptiest instance is (occupied of
 * capacity).
 */
class SpotItem(
    val spotId: Int,
    val name: String?,
    val freePlaces: Int,
    val freeInstances: Int,
    val hasRoom: Boolean,
    val favorite: Boolean,
    val currentText: String?,
    val groundText: String?,
    val turbidityText: String?,
    val imageUrl: String?,
    val occupied: Int,
    val capacity: Int,
)
