/*
 * Event type wrapping the parsed result of a successful server login.
 */
package app.net

import app.belrenia.dto.BelreniaLoginResult as LoginResult

data class LoginSucceeded(val result: LoginResult) : SessionEvent
