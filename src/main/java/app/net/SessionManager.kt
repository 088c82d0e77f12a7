/*
 * Drives one websocket login session and reports its progress as events on a shared flow. Text
 * frames arrive in handleSession, are parsed in onTextMessage and handed to handleJson, which
 * classifies each message, updates state, saves tokens to preferences and folds the message into
 * roster. login sends the request and may start a timeout job, observeJob, that closes the socket
 * if no success arrives in time. Success, a refused login, a forced logout, disconnect and any new
 * login all cancel observeJob. state is an immutable snapshot that is replaced by copy and read by
 * the timeout.
 */
package app.net

import adtracking.BridgeHandler
import app.belrenia.dto.BelreniaInstanceCore as InstanceCore
import app.belrenia.dto.BelreniaLoginResult as LoginResult
import app.belrenia.dto.BelreniaPresenceSummary as PresenceSummary
import app.belrenia.dto.BelreniaUserCore as UserCore
import app.events.GameState
import app.events.reduceState
import client.DialogModel
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.json.JsonParser
import app.messages.MessageKind as ServerMessageKind
import requests.buildEventRequest
import requests.buildLocaleParams
import app.util.AppHelpers.Companion.classifyMessage as classifyServerMessage
import scopes.AppScope
import transport.ClientConnection

class SessionManager(
    private val socket: EmptyClickListener,
    val apiClient: DialogModel,
    private val preferences: BridgeHandler,
    private val scope: AppScope,
) {
    val events = MutableSharedFlow<SessionEvent>(extraBufferCapacity = 128)
    val messages = events.asSharedFlow()

    /**
     * Each change replaces the whole snapshot with a copy, so a reader holding an old snapshot
     * never sees it change.
     */
    var state = SessionState()
    /**
     * Folded by reduceState over every parsed message, and reset only by the login timeout.
     */
    var roster = GameState()
    /**
     * Set by disconnect and by the login timeout, and cleared by start; while it is true,
     * handleSession returns without doing anything.
     */
    var stopped = false
    private var pendingRequest: RecordsViewModel? = null
    private var pendingJob: Job? = null
    /**
     * Holds the pending login timeout, so at most one timeout is alive at a time.
     */
    var observeJob: Job? = null
    private var reconnectJob: Job? = null

    /** The login sent last; dropped when the server closes the socket as a duplicate login. */
    var credentials: RecordsViewModel? = null

    /** The owner of this session, told when the account logged in elsewhere. */
    val bridge: EmptyClickListener
        get() = socket

    /**
     * Lets the connector run again after a disconnect.
     */
    fun start() {
        stopped = false
        state = state.copy(autoReconnect = true)
    }

    /**
     * Runs one open websocket: reports it open, then hands every text frame to
     * [onTextMessage] until the socket closes. A login still pending 8 s after the open is
     * reported by [LoginTimeoutWatcher].
     */
    suspend fun handleSession(session: io.ktor.client.plugins.websocket.DefaultClientWebSocketSession) {
        // After a disconnect, a new socket is ignored until start is called again.
        if (stopped) return
        state = state.copy(connected = true)
        events.emit(Connected)
        // Runs in scope beside the frame loop below, so it does not hold up frame handling.
        scope.launch { LoginTimeoutWatcher(this@SessionManager).run() }
        // The loop ends when the incoming channel closes; non-text frames are skipped.
        for (frame in session.incoming) {
            if (frame is Frame.Text) {
                onTextMessage(frame.readText())
            }
        }
    }

    suspend fun disconnect(reason: String?) {
        // Set first, so a handleSession that begins during this teardown returns at once.
        stopped = true
        pendingRequest = null
        observeJob?.cancel()
        // Waits for pendingJob to finish before the socket is closed.
        pendingJob?.cancelAndJoin()
        pendingJob = null
        apiClient.closeSocket(reason)
        state = state.copy(autoReconnect = false, isLoginSuccessful = false, isLoginInProgress = false, logoutReason = reason)
        // remote is false because this close was started on this side.
        events.emit(Disconnected(reason, false, null))
    }

    suspend fun onTextMessage(text: String) {
        val payload = JsonParser.parse(text)
        // Text that cannot be parsed produces only an ErrorEvent and no AdController event.
        if (payload == null) {
            events.emit(ErrorEvent("invalid json message", null))
            return
        }
        handleJson(payload)
        // Emitted after every event that handleJson produced for the same text.
        events.emit(AdController(text))
    }

    suspend fun handleJson(payload: JsonObject) {
        events.emit(MessageReceived(payload))
        // The branches below are separate ifs, and reduceState runs for every kind, login and
        // presence messages included.
        val kind = classifyServerMessage(payload)
        // A refused login is over: neither login timeout may report it or close the socket.
        if (kind == ServerMessageKind.ERROR && payload.getString("function").startsWith("login")) {
            observeJob?.cancel()
            state = state.copy(isLoginInProgress = false)
        }
        if (kind == ServerMessageKind.LOGIN_OR_SESSION_RESPONSE) {
            // The id falls back to userId when id is not positive, and the name falls back to
            // username when name is blank.
            val user = payload.getObject("user")?.let { userJson ->
                UserCore(
                    id = userJson.getLong("id").takeIf { it > 0 } ?: userJson.getLong("userId"),
                    name = userJson.getString("name").ifBlank { userJson.getString("username") },
                    xp = userJson.getInt("xp"),
                    money = userJson.getLong("money"),
                    isSupporter = userJson.getBoolean("isSupporter"),
                    supporterUntil = userJson.getLong("supporterUntil"),
                    raw = userJson,
                )
            }
            val instance = payload.getObject("instance")?.let { instanceJson ->
                InstanceCore(
                    id = instanceJson.getInt("id").takeIf { it > 0 } ?: instanceJson.getInt("instanceId"),
                    waterId = instanceJson.getInt("waterId"),
                    spotId = instanceJson.getInt("spotId"),
                    raw = instanceJson,
                )
            }
            val loginResult = LoginResult(
                sessionToken = payload.getString("sessionToken"),
                user = user,
                instance = instance,
                raw = payload,
            )
            val sessionToken = loginResult.sessionToken.ifBlank { payload.getString("sessionToken") }
            // Only a non-blank token marks the login as successful, but LoginSucceeded is emitted
            // either way.
            if (sessionToken.isNotBlank()) {
                observeJob?.cancel()
                preferences.prefs.edit()
                    .remove("session_id")
                    .putString("session_token", sessionToken)
                    .apply()
                // state.userName holds the trimmed name set by the last login call.
                preferences.prefs.edit().putString("login_user", state.userName).apply()
                preferences.prefs.edit().remove("last_logout_reason").apply()
                state = state.copy(
                    sessionToken = sessionToken,
                    isLoginSuccessful = true,
                    isLoginInProgress = false,
                    logoutReason = null,
                )
            }
            events.emit(LoginSucceeded(loginResult))
        }
        if (kind == ServerMessageKind.PRESENCE) {
            val presence = PresenceSummary(
                activeUsers = payload.getInt("activeUsers"),
                activeFriends = payload.getInt("activeFriends"),
                registeredPushUsers = payload.getInt("registeredPushUsers"),
                wsLoggedOnUsers = payload.getInt("wsLoggedOnUsers"),
                raw = payload,
            )
            events.emit(PresenceUpdated(presence))
        }
        val reduced = reduceState(roster, payload)
        roster = reduced.state
        if (reduced.events.isNotEmpty()) {
            // Emitted only when the reducer produced at least one event.
            events.emit(ImageLoadListener(reduced))
        }
        (reduced.events.filterIsInstance<app.events.ForcedLogout>().firstOrNull())?.let { forced ->
            pendingRequest = null
            // Only the first forced logout from the reducer is acted on.
            observeJob?.cancel()
            preferences.clearSessionPrefs()
            // The token is cleared in both preferences and state, and the logout reason is kept in
            // both.
            preferences.prefs.edit().putString("last_logout_reason", forced.reason).apply()
            state = state.copy(
                sessionToken = "",
                isLoginSuccessful = false,
                isLoginInProgress = false,
                logoutReason = forced.reason,
            )
            // This is the app.net event, built from the reason in the reducer's
            // app.events.ForcedLogout.
            events.emit(ForcedLogout(forced.reason))
        }
    }

    suspend fun sendJson(payload: JsonObject) {
        val text = payload.toString()
        (apiClient.connection as ClientConnection?)?.session?.let {
            it.send(Frame.Text(text))
        }
    }

    suspend fun login(request: RecordsViewModel) {
        // As a value, the when must cover TokenLogin and SessionTokenLogin; names are trimmed, but
        // the session token is sent as given.
        val payload = when (request) {
            is TokenLogin -> buildEventRequest(
                "loginWithToken",
                mapOf(
                    "provider" to JsonPrimitive("firebase"),
                    "idToken" to JsonPrimitive(request.idToken.trim()),
                    "name" to JsonPrimitive(request.name.trim()),
                    "inclRecords" to JsonPrimitive(true),
                ) + buildLocaleParams(""),
            )
            is SessionTokenLogin -> buildEventRequest(
                "loginSessionToken",
                mapOf(
                    "name" to JsonPrimitive(request.name.trim()),
                    "sessionToken" to JsonPrimitive(request.sessionToken),
                    "inclRecords" to JsonPrimitive(true),
                ) + buildLocaleParams(""),
            )
        }
        credentials = request
        state = state.copy(
            userName = request.name.trim(),
            sessionToken = (request as? SessionTokenLogin)?.sessionToken ?: "",
            isLoginInProgress = true,
        )
        sendJson(payload)
        // Cancels the previous timeout, so only the newest login is timed.
        observeJob?.cancel()
        if (state.autoReconnect) {
            observeJob = scope.launch {
                delay(LOGIN_TIMEOUT_MS)
                // A success cancels this job; if the job still reaches this point, the flag
                // decides whether it acts.
                if (!state.isLoginSuccessful) {
                    // Tears down like disconnect, but also resets roster and leaves autoReconnect
                    // unchanged.
                    stopped = true
                    pendingRequest = null
                    apiClient.closeSocket("")
                    roster = GameState()
                    state = state.copy(
                        isLoginSuccessful = false,
                        isLoginInProgress = false,
                        logoutReason = "login timeout",
                    )
                    // tryEmit does not suspend, and it drops the event if the buffer is full.
                    events.tryEmit(Disconnected("login timeout", false, null))
                }
            }
        }
    }
}
