// Stands in for Compose foundation's OverscrollEffect: the edge glow of a scrolling list.
package app.effects

class EdgeEffectSpec(@JvmField val enabled: Boolean)
