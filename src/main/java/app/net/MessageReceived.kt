/*
 * Event type carrying one parsed JSON message from the server.
 */
package app.net

import kotlinx.serialization.json.JsonObject

data class MessageReceived(val json: JsonObject) : SessionEvent {
    override fun toString(): String = "Message(json=$json)"
}
