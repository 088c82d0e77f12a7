// Stands in for a Compose graphics brush value.
package app.graphics

open class BrushValue
