// Stands in for shrunk kotlin.coroutines names used as Kotlin types.
package s7

typealias h_2 = kotlin.coroutines.CoroutineContext
