// Stands in for the snapshot helpers of lazy prefetch (Compose runtime internals): the current
// snapshot's read observer is left off while prefetch work runs and put back afterwards.
package observation

class ObservedSnapshot(val readObserver: ((Any) -> Unit)?)

object SnapshotScope {
    @JvmStatic
    fun current(): ObservedSnapshot? = null

    /** Leaves read observation; gives back what resumeObservation needs. */
    @JvmStatic
    fun suspendObservation(snapshot: ObservedSnapshot?): ObservedSnapshot? = snapshot

    @JvmStatic
    fun resumeObservation(snapshot: ObservedSnapshot?, previous: ObservedSnapshot?, readObserver: ((Any) -> Unit)?) {}
}
