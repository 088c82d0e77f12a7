// Stands in for the placement scope of a layout (Compose UI internals): place records where an
// item goes.
package placement

class PlacedItem {
    var x = 0
    var y = 0
}

class PlacementScope {
    companion object {
        @JvmStatic
        fun place(scope: PlacementScope, item: PlacedItem, x: Int, y: Int) {
            item.x = x
            item.y = y
        }
    }
}
