/*
 * Defines a coroutine name for call contexts and a typed attribute key for client configuration,
 * whose reflected type falls back to null if typeOf throws.
 */
package app.engine

import kotlinx.coroutines.CoroutineName
import kotlin.reflect.typeOf

internal val callContextName: CoroutineName = CoroutineName("call-context")

internal val clientConfigKey: d7.a_2<I6.j<*>> = d7.a_2(
    "client-config",
    i7.a_2(
        I6.j::class,
        try {
            typeOf<I6.j<*>>()
        } catch (e: Throwable) {
            null
        }
    )
)
