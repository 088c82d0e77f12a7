package app.socket

/**
 * Receives what the socket client reports: every text frame, errors and status lines.
 */
interface SocketListener {
    fun onMessage(message: String)

    fun onError(message: String)

    fun onStatus(status: String)

    /**
     * The server ended the session without a frame to say so, e.g. by closing the socket with
     * code 4401 when the account logged in elsewhere.
     */
    fun onLogout(reason: String) {
        onStatus("Logged out: $reason")
    }
}

/**
 * A screen that logs what the socket reports.
 */
interface LogSink : SocketListener
