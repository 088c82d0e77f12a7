/*
 * Keeps a websocket session open until the shared SessionManager is stopped, reconnecting with
 * exponential backoff. Each pass emits Connecting, opens the socket and passes the session to
 * handleSession. Errors become ErrorEvent unless stopped. Cleanup always cancels the observer job,
 * clears the connection and login flags, and emits Disconnected.
 */
package app.net

import kotlinx.coroutines.delay

class WebSocketConnector(private val connection: SessionManager) {
    suspend fun run() {
        // Number of reconnect attempts so far; drives the backoff delay.
        var attempt = 0
        while (!connection.stopped) {
            connection.events.emit(Connecting)
            connection.state = connection.state.copy(connected = false)
            try {
                connection.apiClient.openSocket(ServerConfig.url) { session ->
                    attempt = 0
                    // A successful open resets attempt, so the next failure waits one second
                    // again.
                    connection.handleSession(session)
                }
            } catch (e: Throwable) {
                if (!connection.stopped) {
                    val name = e::class.simpleName ?: "WebSocketError"
                    val message = e.message ?: "websocket connect failed"
                    connection.events.emit(ErrorEvent("$name: $message", e))
                }
            } finally {
                connection.observeJob?.cancel()
                connection.state = connection.state.copy(connected = false, isLoginSuccessful = false, isLoginInProgress = false)
                val close = connection.apiClient.lastClose
                // The second argument is true when a close was recorded or the manager is still
                // running.
                connection.events.emit(Disconnected(close?.reason, close != null || !connection.stopped, close?.code))
                // Close code 4401: the same account logged in elsewhere.
                if (close != null && close.code == 4401) {
                    // Setting stopped here makes the loop return below instead of reconnecting.
                    connection.credentials = null
                    connection.stopped = true
                    connection.bridge.reset()
                    connection.state = connection.state.copy(sessionToken = "", logoutReason = "duplicate_login")
                    connection.events.emit(ForcedLogout("duplicate_login"))
                }
            }
            if (connection.stopped) return
            // Attempts 0 to 4 give 1, 2, 4, 8 and 16 seconds; later attempts stay at 16, which is
            // capped to 15000 ms.
            val base = 1 shl (attempt++).coerceIn(0, 4)
            val wait = base * 1000L
            val safeWait = if (wait > 15000L) 15000L else wait
            delay(safeWait)
        }
    }
}
