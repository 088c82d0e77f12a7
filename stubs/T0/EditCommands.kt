// Stands in for Compose UI's text edit commands: set the selection, delete around the cursor, commit text.
package T0

interface g_2

class w_2(@JvmField val start: Int, @JvmField val end: Int) : g_2

class e_2(@JvmField val lengthBefore: Int, @JvmField val lengthAfter: Int) : g_2

class a_2(@JvmField val text: String, @JvmField val newCursorPosition: Int) : g_2
