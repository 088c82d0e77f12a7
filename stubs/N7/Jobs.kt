// Stands in for the shrunk kotlinx.coroutines Job interface name used with invokeOnCompletion.
package N7

typealias m0_2 = kotlinx.coroutines.Job
