// Stands in for ktor's sender of an HttpSend interceptor chain.
package app.client.send

class HttpSendSender(@JvmField val client: app.client.plugins.BiteSoundOptions)
