// Stands in for kotlin.Result.Failure: a failed result carrying its exception.
package app.result

class FailureResult(@JvmField val exception: Throwable) {
    override fun toString(): String = "Failure($exception)"
}
