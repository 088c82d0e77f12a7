package app.net

/**
 * The connection and login state kept by [SessionManager].
 */
data class SessionState(
    val connected: Boolean = false,
    val autoReconnect: Boolean = true,
    val isLoginInProgress: Boolean = false,
    val isLoginSuccessful: Boolean = false,
    val userName: String = "",
    val sessionToken: String = "",
    val logoutReason: String? = null,
)
