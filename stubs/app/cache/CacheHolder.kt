// Stands in for a shared cache of font metadata readers by key.
package app.cache

class CacheHolder {
    @JvmField
    val entries = HashMap<String, Any?>()
}
