/*
 * Declares a typed key for a mutable map of engine capabilities, whose type info is null when
 * typeOf fails, plus a one-element default capability set.
 */
package app.engine

import kotlin.reflect.typeOf

val engineCapabilities: d7.a_2<MutableMap<L6.h_2<*>, Any>> = d7.a_2(
    "EngineCapabilities",
    i7.a_2(
        Map::class,
        try {
            typeOf<MutableMap<L6.h_2<*>, Any>>()
        } catch (e: Throwable) {
            null
        }
    )
)

private val defaultCapabilities = setOf(O6.S_2.a)
