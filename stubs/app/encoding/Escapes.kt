// Stands in for a shrunk URL encoder table: bytes kept as they are and the percent encoding of the others.
package app.encoding

object Escapes {
    @JvmField
    val safeChars: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    @JvmField
    val extraSafe: Set<Byte> = listOf('-', '.', '_', '~').map { it.code.toByte() }.toSet()

    @JvmStatic
    fun percentEncode(byte: Byte): String = "%" + String.format("%02X", byte.toInt() and 0xff)
}
