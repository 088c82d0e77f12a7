// Stands in for a ktor response pipeline interceptor; kind tells the hook role.
package app.client.plugins

class AttributeHook(@JvmField val handler: Any?, @JvmField val continuation: Any?, @JvmField val kind: Int)
