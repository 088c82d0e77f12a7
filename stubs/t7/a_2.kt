// Stands in for the shrunk name of kotlin's CoroutineSingletons (the suspension marker).
package t7

object a_2 {
  val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
