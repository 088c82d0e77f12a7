// Stands in for a ktor send interceptor; kind tells the hook role.
package app.client.interceptors

class SendInterceptor(@JvmField val handler: Any?, @JvmField val client: Any?, @JvmField val continuation: Any?, @JvmField val kind: Int)
