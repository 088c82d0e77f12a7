// Stands in for kotlin.coroutines' internal continuation classes (ContinuationImpl, RestrictedContinuationImpl)
// and the wrappers createCoroutineUnintercepted builds around a suspend lambda.
package app.coroutines

typealias TaskScope = kotlinx.coroutines.CoroutineScope
