/*
 * Holds one socket connection for the app together with the login credentials and the flags that
 * decide whether connecting is allowed. connect, disconnect, forceReconnect and logout set those
 * flags, and the login request methods store a username plus either an ID token or a session token
 * in authState. sendPendingLogin then sends the stored login once the socket is open.
 * loginInFlight and an 8-second timeout on timeoutHandler guard that send. The companion functions
 * classify server JSON replies, and push-token registration skips a send when the same token and
 * session pair was sent last.
 */
package app.socket

import adtracking.IntHolder
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.async.TaskRunnable
import app.events.ErrorSink
import app.factory.AlertDialogFactory
import app.json.JsonParser
import app.shared.SharedHelpers
import app.tasks.DeferredTask
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import net.syvovel.Credentials
import org.json.JSONObject

class SocketClient(
    context: ContextWrapper,
    val client: SocketListener?
) {
    companion object {
        @JvmField
        val SERVER_URI: URI = URI.create(app.net.ServerConfig.url)

        /**
         * Trims and lowercases the code, then counts it as auth-related when it contains login,
         * session or token, starts with username_ or email_, or equals one of the listed codes.
         * For example, " Invalid_Session " becomes "invalid_session" and returns true. A null or
         * blank code returns false.
         */
        @JvmStatic
        fun isAuthError(errorCode: String?): Boolean {
            if (errorCode == null) return false
            val value = errorCode.trim()
            if (value.isEmpty()) return false
            val lowered = value.lowercase(Locale.ROOT)
            return lowered.contains("login") ||
                lowered.contains("session") ||
                lowered.contains("token") ||
                lowered.startsWith("username_") ||
                lowered.startsWith("email_") ||
                lowered == "firebase_not_initialized" ||
                lowered == "email_not_verified" ||
                lowered == "invalid_session" ||
                lowered == "duplicate_login" ||
                lowered == "firebase_token_expired"
        }

        /**
         * Uses the top-level "code" when it is not blank, and otherwise "errorCode" inside a
         * nested "error" object. If neither exists it returns "". For example,
         * {"code":"","error":{"errorCode":"x"}} gives "x".
         */
        @JvmStatic
        fun extractErrorCode(json: JSONObject): String {
            val topLevelCode = json.optString("code", "")
            if (!topLevelCode.isNullOrBlank()) {
                return topLevelCode
            }

            val error = json.optJSONObject("error") ?: return ""
            return error.optString("errorCode", "")
        }

        /**
         * Any reply carrying a user or instance object, or whose "object" is user or spotInstance
         * in any case, is accepted at once. Among the rest, only replies whose status or state is
         * ERROR can return true, and only when the code is auth-related or the function is one of
         * the login functions. For example, {"status":"ok"} returns false, and
         * {"status":"ERROR","code":"invalid_session"} returns true.
         */
        @JvmStatic
        fun isOkResponse(json: JSONObject): Boolean {
            if (json.optJSONObject("user") != null || json.optJSONObject("instance") != null) return true

            val objectType = json.optString("object", "")
            if (objectType.equals("user", ignoreCase = true) || objectType.equals("spotInstance", ignoreCase = true)) {
                return true
            }

            val status = json.optString("status", "")
            val state = json.optString("state", "")
            if (!status.equals("ERROR", ignoreCase = true) && !state.equals("ERROR", ignoreCase = true)) {
                return false
            }

            val code = extractErrorCode(json)
            val function = json.optString("function", "")
            return isAuthError(code) ||
                function.equals("loginWithToken", ignoreCase = true) ||
                function.equals("loginSessionToken", ignoreCase = true) ||
                function.equals("login", ignoreCase = true)
        }
    }

    /**
     * Used by logStatus to post status messages to the main thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds delayed reconnect work. disconnect, forceReconnect, logout and the login and check
     * methods call removeCallbacksAndMessages(null) on it, which drops everything pending here.
     */
    @JvmField
    val reconnectHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only timeoutRunnable, so cancelTimeout clears every pending login timeout.
     */
    val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Starts with empty tokens, so the first non-blank push token always counts as new. Reads and
     * writes happen under its own lock, separate from the instance lock.
     */
    @JvmField
    val pushTokenState = Credentials(10, false).also {
        it.deviceToken = ""
        it.lastPushToken = ""
        it.sessionToken = ""
    }
    /**
     * Every send and login call goes through this holder's coroutineScope. The holder gets the
     * application context rather than the passed context.
     */
    @JvmField
    val socket = IntHolder<Any?>(
        context.applicationContext,
        ErrorSink(20, this, client, false)
    )

    /**
     * Set to the trimmed name by the login requests and cleared by resetSession. sendPendingLogin
     * sends nothing while it is blank.
     */
    @Volatile
    @JvmField
    var username: String? = null

    /**
     * Read by sendPendingLogin only when authState is 2.
     */
    @Volatile
    @JvmField
    var idToken: String? = null

    /**
     * Set to true when sendPendingLogin launches a login, which makes later calls return early.
     * resetSession, forceReconnect, requestIdTokenLogin and a changed session login set it back to
     * false.
     */
    @Volatile
    @JvmField
    var loginInFlight: Boolean = false

    /**
     * Set by disconnect and logout. connect, forceReconnect and the login and check methods clear
     * it.
     */
    @Volatile
    @JvmField
    var manuallyDisconnected: Boolean = false

    /**
     * While true, connect() returns without doing anything. forceReconnect, disconnect, logout and
     * the login and check methods all reset it to false.
     */
    @Volatile
    @JvmField
    var serverLogout: Boolean = false

    /**
     * While true, connect and forceReconnect refuse to act, and login requests store their
     * credentials but send nothing.
     */
    @Volatile
    @JvmField
    var appInBackground: Boolean = false

    /**
     * Cleared wherever a connect starts or pending reconnects are dropped.
     */
    @Volatile
    @JvmField
    var reconnectScheduled: Boolean = false

    /**
     * Sent once by sendClientVersionPolicy and then reset to 0, so it is not sent again until it
     * is set anew.
     */
    var installedVersionCode: Int = 0
    var installedVersionName: String? = null

    /**
     * An empty string means no session. setSessionToken turns null into "".
     */
    @Volatile
    @JvmField
    var sessionToken: String = ""

    // 1 = no login pending, 2 = login with id token, 3 = login with session token
    @Volatile
    @JvmField
    var authState: Int = 1

    /**
     * Posted 8000 ms after each login launch by sendPendingLogin.
     */
    val timeoutRunnable = DeferredTask(this, 12)

    fun cancelTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Sets authState back to 1, so sendPendingLogin sends nothing until a new login request
     * arrives. sessionToken is kept; logout clears it separately.
     */
    fun resetSession() {
        cancelTimeout()
        loginInFlight = false
        username = null
        idToken = null
        authState = 1
    }

    /**
     * serverLogout is checked before the background flag. When the socket is already open, the
     * stored login is sent instead of opening a second connection.
     */
    @Synchronized
    fun connect() {
        if (serverLogout) {
            logStatus("connect() ignored because serverLogout=true")
            return
        }

        if (appInBackground) {
            logStatus("connect() ignored because app is backgrounded")
            return
        }

        manuallyDisconnected = false
        reconnectScheduled = false

        if (socket.isConnected()) {
            logStatus("connect() ignored: KMP socket already open.")
            sendPendingLogin()
            return
        }

        socket.connect()
    }

    /**
     * Marks a manual disconnect, clears the other blocking flags, and drops pending reconnects and
     * the login timeout before closing. Credentials and authState are kept, so a later connect can
     * log in again.
     */
    @Synchronized
    fun disconnect() {
        manuallyDisconnected = true
        serverLogout = false
        appInBackground = false
        reconnectScheduled = false
        reconnectHandler.removeCallbacksAndMessages(null)
        cancelTimeout()
        socket.disconnect("manual_disconnect")
    }

    /**
     * Overrides a server logout block but not the background block. It closes the socket, then
     * schedules the reconnect task 3000 ms later as the only item on the freshly cleared
     * reconnectHandler.
     */
    @Synchronized
    fun forceReconnect(reason: String) {
        if (appInBackground) {
            logStatus("forceReconnectNow ignored because app is backgrounded")
            return
        }

        if (serverLogout) {
            logStatus("forceReconnectNow overriding reconnect block: $reason")
        }
        serverLogout = false
        manuallyDisconnected = false
        reconnectScheduled = false
        reconnectHandler.removeCallbacksAndMessages(null)
        cancelTimeout()
        // Without this reset, sendPendingLogin would return early on the new connection because
        // the old login still looks in flight.
        loginInFlight = false
        logStatus("Force reconnect: $reason")
        socket.disconnect("force_reconnect_$reason")
        reconnectHandler.postDelayed(TaskRunnable(socket, 9), 3000L)
    }

    @Synchronized
    fun isAppInBackground(): Boolean {
        return appInBackground
    }

    /**
     * Does the same as disconnect and also wipes the login through resetSession and clears the
     * session token. Clearing the token also empties the last push pair, so push registration is
     * sent again after the next login.
     */
    fun logout() {
        synchronized(this) {
            manuallyDisconnected = true
            serverLogout = false
            appInBackground = false
            reconnectScheduled = false
            reconnectHandler.removeCallbacksAndMessages(null)
            resetSession()
            setSessionToken("")
            socket.disconnect("manual_logout")
            logStatus("Manual logout -> disconnecting and clearing sessionToken.")
        }
    }

    /**
     * Does nothing when there is no listener. Otherwise the message is handed to
     * BaseActivityHelper with mode 0 on the main thread.
     */
    fun logStatus(statusMsg: String) {
        if (client == null) return
        mainHandler.post(BaseActivityHelper(this, statusMsg, 0))
    }

    /**
     * Sends only when there is a non-blank token, a non-blank session, an open socket, and a
     * change in either the push token or the session since the last send. For example, the same
     * push token with a new session token is sent again.
     */
    @Synchronized
    fun registerPushToken(newToken: String?) {
        if (newToken.isNullOrBlank()) {
            Log.e("SocketClient", "registerPushToken: no token")
            return
        }

        if (sessionToken.trim().isEmpty()) {
            return
        }

        if (!socket.isConnected()) {
            return
        }

        val token = sessionToken
        val normalizedNewToken = newToken.trim()
        // The comparison runs under the pushTokenState lock because setDeviceToken and
        // setSessionToken write the same object.
        val shouldSend = synchronized(pushTokenState) {
            val normalized = normalizedNewToken.trim()
            val lastToken = token.trim()
            normalized.isNotEmpty() &&
                (normalized != pushTokenState.lastPushToken ||
                    lastToken != pushTokenState.sessionToken)
        }
        if (!shouldSend) return

        try {
            sendJson(AlertDialogFactory.buildPushTokenRequest(token, normalizedNewToken))
            // The sent pair (push token, session token) is recorded only when sendJson returned
            // without throwing.
            pushTokenState.storeTokens(normalizedNewToken, token)
        } catch (e: Exception) {
            Log.e("SocketClient", "registerPushToken failed", e)
        }
    }

    /**
     * A null or blank token is ignored, and the previous device token is kept.
     */
    @Synchronized
    fun setDeviceToken(token: String?) {
        if (!token.isNullOrBlank()) {
            synchronized(pushTokenState) {
                pushTokenState.deviceToken = token.trim()
            }
        }
    }

    /**
     * Any pending login is discarded first. When the socket is closed, it connects and posts the
     * payload to BaseActivityHelper with mode 3 after 700 ms on a new main-looper handler. That
     * task is not on reconnectHandler, so removeCallbacksAndMessages there does not cancel it.
     */
    @Synchronized
    fun checkUsername(username: String?) {
        resetSession()
        serverLogout = false
        manuallyDisconnected = false
        reconnectScheduled = false
        reconnectHandler.removeCallbacksAndMessages(null)

        // A null username is sent as an empty name.
        val normalized = (username ?: "").trim()
        val payload = SharedHelpers.buildEventRequest(
            "checkUsername",
            mapOf("name" to JsonPrimitive(normalized))
        ).toString()

        if (socket.isConnected()) {
            sendJson(payload)
        } else {
            connect()
            Handler(Looper.getMainLooper()).postDelayed(BaseActivityHelper(this, payload, 3), 700L)
        }
    }

    /**
     * sameSession is true when the state is already 3 with the same token and the same trimmed
     * username. In that case loginInFlight and the timeout are kept, so calling twice with the
     * same arguments does not send a second login while the first is pending.
     */
    @Synchronized
    fun requestSessionLogin(username: String?, sessionToken: String) {
        if (username.isNullOrBlank()) {
            logStatus("requestSessionLogin skipped: empty username")
            return
        }
        // The session token is only checked for emptiness and is stored untrimmed, while the
        // username is trimmed.
        if (sessionToken.isEmpty()) {
            logStatus("requestSessionLogin skipped: empty session token")
            return
        }

        val normalizedUsername = username.trim()
        val sameSession = authState == 3 &&
            this.sessionToken == sessionToken &&
            normalizedUsername == this.username

        this.username = normalizedUsername
        this.sessionToken = sessionToken
        // Clearing the ID token and setting state 3 makes sendPendingLogin choose the
        // session-token branch.
        idToken = null
        authState = 3

        if (!sameSession) {
            loginInFlight = false
        }

        manuallyDisconnected = false
        serverLogout = false
        reconnectHandler.removeCallbacksAndMessages(null)
        if (!sameSession) cancelTimeout()

        logStatus(
            "requestSessionLogin prepared user=${this.username} connected=${socket.isConnected()} appInBackground=$appInBackground awaiting=$loginInFlight"
        )

        // In the background the credentials stay stored with authState 3, ready for a later
        // connect.
        if (appInBackground) {
            logStatus("Session login stored for later: app in background")
            return
        }

        if (socket.isConnected()) {
            sendPendingLogin()
        } else {
            connect()
        }
    }

    /**
     * Logs in with a Firebase ID token (after Google or e-mail sign-in): the credentials are
     * kept and sent once the socket is open. The reply's session token replaces the ID token for
     * later reconnects.
     */
    @Synchronized
    fun requestIdTokenLogin(username: String?, idToken: String?) {
        // Unlike session login, this always resets loginInFlight and the timeout, so each call can
        // launch a new login.
        if (username.isNullOrBlank() || idToken.isNullOrBlank()) {
            logStatus("requestIdTokenLogin skipped: empty username or token")
            return
        }
        this.username = username.trim()
        this.idToken = idToken.trim()
        authState = 2
        loginInFlight = false
        manuallyDisconnected = false
        serverLogout = false
        reconnectHandler.removeCallbacksAndMessages(null)
        cancelTimeout()
        if (appInBackground) {
            logStatus("ID token login stored for later: app in background")
            return
        }
        if (socket.isConnected()) {
            sendPendingLogin()
        } else {
            connect()
        }
    }

    /**
     * Clearing the session also forgets the last sent push pair, so registerPushToken sends again
     * once a new session exists.
     */
    @Synchronized
    fun setSessionToken(token: String?) {
        sessionToken = token ?: ""
        if (sessionToken.isEmpty()) {
            synchronized(pushTokenState) {
                pushTokenState.lastPushToken = ""
                pushTokenState.sessionToken = ""
            }
        }
    }

    /**
     * Parses the message first and reports unparseable text to the error sink. The actual send
     * runs in a coroutine, so a return from here does not mean the message has gone out.
     */
    fun sendJson(jsonMessage: String) {
        val holder = socket
        if (!holder.isConnected()) {
            logStatus("Not connected. Can't send.")
            return
        }

        val parsed = JsonParser.parse(jsonMessage)
        if (parsed == null) {
            (holder.errorSink as ErrorSink).report("invalid outbound json")
            return
        }

        holder.coroutineScope.launch {
            holder.send(parsed)
        }
    }

    /**
     * Needs a version code above zero and an open socket. The fields are cleared after sendJson is
     * called, so the policy request goes out once per set value.
     */
    fun sendClientVersionPolicy() {
        if (installedVersionCode <= 0 || !socket.isConnected()) return

        val payload = SharedHelpers.buildEventRequest(
            "getClientVersionPolicy",
            mapOf(
                "platform" to JsonPrimitive("android"),
                "installedVersionCode" to JsonPrimitive(installedVersionCode),
                "installedVersionName" to JsonPrimitive(installedVersionName ?: "")
            )
        ).toString()
        sendJson(payload)

        installedVersionCode = 0
        installedVersionName = null
    }

    /**
     * State 1 or any other value sends nothing. A blank ID token or an empty session token returns
     * without marking a login in flight.
     */
    fun sendPendingLogin() {
        if (loginInFlight) return

        val user = username
        if (user.isNullOrBlank()) return

        when (authState) {
            2 -> {
                val token = idToken
                if (token.isNullOrBlank()) return
                loginInFlight = true
                val holder = this.socket
                holder.coroutineScope.launch {
                    holder.loginWithIdToken(user, token)
                }
                // Removing the callback before posting keeps at most one timeout pending.
                timeoutHandler.removeCallbacks(timeoutRunnable)
                timeoutHandler.postDelayed(timeoutRunnable, 8000L)
            }

            3 -> {
                if (sessionToken.isEmpty()) return
                loginInFlight = true
                val holder = socket
                // The token is copied before the launch, so the coroutine sends the value current
                // at this point.
                val token = sessionToken
                holder.coroutineScope.launch {
                    holder.loginWithSessionToken(user, token)
                }
                timeoutHandler.removeCallbacks(timeoutRunnable)
                timeoutHandler.postDelayed(timeoutRunnable, 8000L)
            }
        }
    }

}
