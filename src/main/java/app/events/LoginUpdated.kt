/*
 * Push event with a non-null session token plus nullable user and instance payloads.
 */
package app.events

import model.JsonPayload

data class LoginUpdated(val sessionToken: String, val user: JsonPayload?, val instance: JsonPayload?) : PushEvent
