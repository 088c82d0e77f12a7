package app.socket

/**
 * Runs on the main looper for a socket client: kind 0 reports a status line to the listener,
 * kind 3 sends a request that had to wait for the connection.
 */
class BaseActivityHelper(private val client: SocketClient, private val text: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> client.client?.onStatus(text)
            else -> client.sendJson(text)
        }
    }
}
