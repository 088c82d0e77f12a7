// Stands in for a shrunk function object chosen by kind; kind 4 is the empty callback (does nothing, gives Unit).
package app.client.plugins

class FishItem(@JvmField val kind: Int) : app.functions.ActionCallback {
    override fun invoke(): Any? = Unit
}
