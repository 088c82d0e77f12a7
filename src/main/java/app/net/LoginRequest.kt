package app.net

/**
 * A login the session sends and repeats after each reconnect: by Firebase ID token or by stored
 * session token.
 */
sealed class RecordsViewModel {
    abstract val name: String
}

data class TokenLogin(val idToken: String, override val name: String) : RecordsViewModel()

data class SessionTokenLogin(override val name: String, val sessionToken: String) : RecordsViewModel()

/**
 * How long a login may stay unanswered before the session gives up.
 */
const val LOGIN_TIMEOUT_MS: Long = 8000L

/**
 * The owner of a session: reset() drops the local login of the account when the server closed
 * the socket because the account logged in elsewhere.
 */
interface EmptyClickListener {
    fun reset()
}
