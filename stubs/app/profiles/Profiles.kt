// Stands in for the ART profile format versions and the diagnostics listener of the copied profile installer.
package app.profiles

object ProfileVersions {
    @JvmField val FOR_API_24: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '1'.code.toByte(), 0)
    @JvmField val FOR_API_26: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
    @JvmField val FOR_API_27: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)
    @JvmField val FOR_API_28: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)
    @JvmField val FOR_API_31: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)
}

interface DiagnosticsListener {
    fun onResultReceived(code: Int, data: Any?)
}
