/*
 * Push event holding an error code and message, both non-null strings.
 */
package app.events

data class Error(val code: String, val message: String) : PushEvent
