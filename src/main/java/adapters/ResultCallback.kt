package adapters

/** Runs the wrapped Runnable (kind 22: a sheet was closed). A null Runnable does nothing. */
class ResultCallback(@JvmField val listener: Runnable?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        listener?.run()
    }
}
