// Stands in for the overscroll/fling configuration type of the copied scroll code.
package app.scroll

class ScrollConfig(@JvmField val flingEnabled: Boolean)
