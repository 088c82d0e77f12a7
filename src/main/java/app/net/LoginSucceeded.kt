package app.net

import app.dto.LoginResult

/**
 * Emitted for every login response, even one without a session token.
 */
data class LoginSucceeded(val result: LoginResult) : SessionEvent
