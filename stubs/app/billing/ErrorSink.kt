// Stands in for Play Billing's logger of billing errors (zzcc): keeps the logged messages.
package app.billing

class ErrorSink {
    @JvmField
    val messages = ArrayList<String>()

    fun log(message: String?, details: Int) {
        messages.add("$details: $message")
    }
}
