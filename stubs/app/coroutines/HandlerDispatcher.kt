// Stands in for the shrunk Android main dispatcher: the handler its work is posted to.
package app.coroutines

class HandlerDispatcher(@JvmField val handler: android.os.Handler)
