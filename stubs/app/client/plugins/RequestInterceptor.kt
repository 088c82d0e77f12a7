// Stands in for a ktor request pipeline interceptor; kind tells the hook role.
package app.client.plugins

class RequestInterceptor(@JvmField val handler: Any?, @JvmField val continuation: Any?, @JvmField val kind: Int)
