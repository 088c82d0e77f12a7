// Stands in for Compose UI's pointer event pass and pointer event: its type bits (c) and changes (a).
package x0

enum class j { Initial, Main, Final }

class i_2(@JvmField val a: List<Any?>, @JvmField val c: Int)
