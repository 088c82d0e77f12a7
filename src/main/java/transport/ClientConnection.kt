package transport

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession

/**
 * The open websocket of a connection.
 */
class ClientConnection(val session: DefaultClientWebSocketSession)

/**
 * How the server closed the websocket.
 */
data class CloseInfo(val code: Int, val reason: String?)
