package client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.close
import kotlinx.coroutines.withTimeoutOrNull
import transport.ClientConnection
import transport.CloseInfo

/**
 * The websocket transport of a session (ktor over OkHttp). One socket is open at a time.
 */
class DialogModel(private val onLoginTimeout: (String) -> Unit = {}) {
    private val http = HttpClient(OkHttp) {
        install(WebSockets)
    }

    /** The open socket as a [ClientConnection], or null. */
    @Volatile
    var connection: Any? = null

    /** How the last socket was closed; null while open or when it failed before opening. */
    @Volatile
    var lastClose: CloseInfo? = null

    /**
     * Opens the socket at [url] and runs [block] with it; returns once the socket is closed.
     * Connect errors are thrown.
     */
    suspend fun openSocket(url: String, block: suspend (DefaultClientWebSocketSession) -> Unit) {
        lastClose = null
        http.webSocket(urlString = url) {
            connection = ClientConnection(this)
            try {
                block(this)
            } finally {
                connection = null
                val reason = withTimeoutOrNull(1000L) { closeReason.await() }
                lastClose = reason?.let { CloseInfo(it.code.toInt(), it.message) }
            }
        }
    }

    /**
     * Closes the open socket, if any, with a normal close and [reason].
     */
    suspend fun closeSocket(reason: String?) {
        val session = (connection as ClientConnection?)?.session ?: return
        try {
            session.close(CloseReason(CloseReason.Codes.NORMAL, reason ?: ""))
        } catch (e: Exception) {
            // the socket is gone already
        }
    }

    fun reportLoginTimeout(reason: String) {
        onLoginTimeout(reason)
    }
}
