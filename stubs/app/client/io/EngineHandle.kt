// Stands in for a shrunk HTTP client engine handle: closing it frees the engine.
package app.client.io

class EngineHandle(@JvmField val closeable: java.io.Closeable) {
    fun close() = closeable.close()
}
