// Stands in for the ktor HttpClient as a plugin hook installs into it: its request and response pipelines.
package app.client.plugins

class BiteSoundOptions {
    @JvmField
    val requestPipeline = app.client.send.Pipeline()

    @JvmField
    val responsePipeline = app.client.send.Pipeline()

    @JvmField
    val attributes: MutableMap<Any?, Any?> = LinkedHashMap()
}
