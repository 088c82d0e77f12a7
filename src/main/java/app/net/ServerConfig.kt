package app.net

/**
 * The game server the app talks to. The system property `belrenia.server.url` sets it; without
 * it the app uses the server stand-in on this machine.
 */
object ServerConfig {
    const val PROPERTY = "belrenia.server.url"
    const val DEFAULT_URL = "ws://127.0.0.1:8765/ws"

    @JvmStatic
    val url: String
        get() = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_URL
}
