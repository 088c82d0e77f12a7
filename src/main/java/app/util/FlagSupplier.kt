package app.util

/** Reads one runtime flag value. */
fun interface FlagSupplier {
    fun get(): Any?
}
