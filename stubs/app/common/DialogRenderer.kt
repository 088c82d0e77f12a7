// Stands in for a shrunk media renderer holder: the player its commands go to.
package app.common

class DialogRenderer(@JvmField val dialog: Any?)
