// Stands in for the shrunk name of ktor's HttpRequestData: e is the request's execution job.
package U6

import kotlinx.coroutines.Job

class d_2(@JvmField val e: Job)
