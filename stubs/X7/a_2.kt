// Stands in for a shrunk byte sink of a library writer: y writes the first length bytes of an array.
package X7

open class a_2 {
    val bytes = java.io.ByteArrayOutputStream()

    fun y(length: Int, source: ByteArray) {
        bytes.write(source, 0, length)
    }
}
