/*
 * Packs five one-argument function bodies into one class, where offset and captured mean different
 * things for each kind. Kinds 0 and 1 queue prefetch requests for the two items starting at
 * offset, and kind 2 places a captured item shifted left by offset. Kind 3 inserts a captured
 * collection into a list at offset. Any other kind asks a node to handle offset and records the
 * answer in a captured reference.
 */
package app.functions

import grid.GridItemPrefetcher
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import nodes.TargetNode
import observation.SnapshotScope
import placement.PlacedItem
import placement.PlacementScope
import prefetch.PrefetchCollector
import prefetch.PrefetchConstraints
import prefetch.PrefetchItem

/** Several one-argument lambdas in one class; [kind] picks the body that [invoke] runs. */
class SwitchedLambda(val offset: Int, val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

  /**
   * Builds the list-insertion body, kind 3, with values as the elements to insert.
   */
  constructor(offset: Int, values: Collection<*>) : this(offset, 3, values)

  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val collector = arg as PrefetchCollector
        val layoutInfo = (captured as ItemPrefetcher).layoutInfo
        // Leaves and restores read observation of the current snapshot.
        val snapshot = SnapshotScope.current()
        val readObserver = snapshot?.readObserver
        SnapshotScope.resumeObservation(snapshot, SnapshotScope.suspendObservation(snapshot), readObserver)
        // Queues items offset and offset + 1, for example 10 and 11 for offset 10. A request is
        // added only when the collector's source has a handle at that pass.
        for (index in 0 until 2) {
          val itemIndex = offset + index
          val constraints = PrefetchConstraints.DEFAULT
          val source = collector.source
          val handle = source.handle
          if (handle != null) {
            collector.items.add(PrefetchItem(handle, itemIndex, constraints, source.options))
          }
        }
        Unit
      }
      1 -> {
        val collector = arg as PrefetchCollector
        val layoutInfo = (captured as GridItemPrefetcher).layoutInfo
        val snapshot = SnapshotScope.current()
        val readObserver = snapshot?.readObserver
        SnapshotScope.resumeObservation(snapshot, SnapshotScope.suspendObservation(snapshot), readObserver)
        var index = 0
        // Makes the same two requests as kind 0 and returns Unit once index reaches 2.
        while (true) {
          if (index >= 2) {
            return Unit
          }
          val itemIndex = offset + index
          val constraints = PrefetchConstraints.DEFAULT
          val source = collector.source
          val handle = source.handle
          if (handle != null) {
            collector.items.add(PrefetchItem(handle, itemIndex, constraints, source.options))
          }
          index++
        }
        Unit
      }
      2 -> {
        val scope = arg as PlacementScope
        // offset is negated, so an offset of 40 places the item at x = -40, y = 0.
        val x = -offset
        PlacementScope.place(scope, captured as PlacedItem, x, 0)
        Unit
      }
      // Inserts before position offset, so [a, b] with offset 1 and captured [x] becomes [a, x,
      // b]. An offset outside 0..size throws IndexOutOfBoundsException.
      3 -> (arg as MutableList<Any?>).addAll(offset, captured as Collection<Any?>)
      else -> {
        // The result is written into the captured reference before it is returned, so the caller
        // can read it afterwards.
        val added = (arg as TargetNode).tryHandle(offset)
        val flag = added
        (captured as Ref.ObjectRef<Any?>).element = flag
        added
      }
    }
  }
}
