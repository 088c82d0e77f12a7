package app.messages

/** An error reply of the server: its error code, the readable detail and the function it answers. */
class ServerError(@JvmField val code: String?, @JvmField val detail: String?, @JvmField val function: String?)
