/*
 * Base class for tasks that hold two integers, defaulting to zero, and run against a request and
 * response.
 */
package app.task

import app.input.Context2
import app.network.Request
import app.network.Response
import app.lexicon.Listener

abstract class Task2(val firstValue: Int = 0, val secondValue: Int = 0) {
    /**
     * Final, so every subclass prints its simple class name, or an empty string when it has none,
     * as anonymous classes do.
     */
    final override fun toString(): String =
        this::class.simpleName ?: ""

    abstract fun execute(context: Context2, request: Request, response: Response, listener: Listener)
}
