package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The scope of a socket connection: its jobs run one at a time on the IO threads, in the order
 * they were started (so requests go out in the order they were sent), and one failing job does
 * not cancel the others.
 */
class AppScope : CoroutineScope {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO.limitedParallelism(1)
}
