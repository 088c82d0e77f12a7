package app.net

import kotlinx.coroutines.delay

class LoginTimeoutWatcher(private val connection: SessionManager) {
    suspend fun run() {
        // Fail the login if it is still pending after 8 seconds.
        delay(8000L)
        val state = connection.state
        // Reported only if login is still pending after the wait and the connection was not
        // stopped.
        if (state.isLoginInProgress) {
            if (!connection.stopped) {
                connection.events.emit(ErrorEvent("login timeout", null))
                connection.apiClient.reportLoginTimeout("login_timeout")
            }
        }
    }
}
