// Stands in for the shrunk name of ktor's HttpClient as its engine calls see it: g its context, j(request) runs a request.
package M6

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface f_2 : CoroutineScope {
  val g: CoroutineContext
  suspend fun j(request: U6.d_2): Any?
}
