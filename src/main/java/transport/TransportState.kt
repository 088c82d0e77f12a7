package transport

import adtracking.BridgeHandler
import android.content.Context
import app.events.ErrorSink
import app.net.AdController
import app.net.Connected
import app.net.Connecting
import app.net.Disconnected
import app.net.EmptyClickListener
import app.net.ErrorEvent
import app.net.ForcedLogout
import app.net.ImageLoadListener
import app.net.LoginSucceeded
import app.net.RecordsViewModel
import app.net.SessionEvent
import app.net.SessionManager
import app.net.WebSocketConnector
import client.DialogModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import scopes.AppScope

/**
 * What the connection keeps from the server's payloads between screens.
 */
class TransportCache {
    /** The item definitions of the last item list, read by the catalog image sync. */
    @Volatile
    var itemCatalog: JsonArray? = null
}

/**
 * The connection behind a socket client: runs the session on its own scope, reconnects after a
 * drop until it is stopped, and hands every session event on to the client's [ErrorSink].
 */
class TransportState(context: Context, private val sink: ErrorSink) : EmptyClickListener {
    val scope = AppScope()
    val preferences = BridgeHandler(context)
    val client = DialogModel { sink.onLoginTimeout() }
    val sessionManager = SessionManager(this, client, preferences, scope)
    val cache = TransportCache()

    @Volatile
    private var runJob: Job? = null

    @Volatile
    private var stopJob: Job? = null

    init {
        // Collecting starts at once, so no event emitted before the first connect is lost.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            sessionManager.messages.collect { onEvent(it) }
        }
    }

    fun isConnected(): Boolean = client.connection != null && sessionManager.state.connected

    /**
     * Starts the connector unless it runs; a stop still under way finishes first.
     */
    @Synchronized
    fun start() {
        if (runJob?.isActive == true) return
        val pendingStop = stopJob
        runJob = scope.launch {
            pendingStop?.join()
            sessionManager.start()
            WebSocketConnector(sessionManager).run()
        }
    }

    @Synchronized
    fun stop(reason: String?) {
        val job = runJob
        runJob = null
        stopJob = scope.launch {
            sessionManager.disconnect(reason)
            job?.cancel()
        }
    }

    /**
     * The frame is queued on the socket at once (started undispatched), so a stop launched after
     * this call closes the socket only after the frame.
     */
    fun send(payload: JsonObject) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) { sessionManager.sendJson(payload) }
    }

    fun login(request: RecordsViewModel) {
        scope.launch { sessionManager.login(request) }
    }

    /**
     * The account logged in elsewhere: the stored session of this device is dropped.
     */
    override fun reset() {
        preferences.clearSessionPrefs()
    }

    private fun onEvent(event: SessionEvent) {
        when (event) {
            is Connecting -> sink.onConnecting()
            is Connected -> sink.onOpen()
            is AdController -> sink.onText(event.text)
            is LoginSucceeded -> sink.onLogin(event.result.sessionToken)
            is ImageLoadListener -> {
                event.result.state.itemDefinitions?.let { cache.itemCatalog = it }
            }
            is ErrorEvent -> sink.report(event.message)
            is Disconnected -> sink.onClosed(event.reason, event.remote, event.code)
            // Logouts sent as frames reach the listener with the frame; only a close needs telling.
            is ForcedLogout -> if (!sessionManager.state.connected) sink.onForcedLogout(event.reason)
            else -> {}
        }
    }
}
