package support

/** Decides what a sheet action does; kind 20: the "close" action closes the sheet. */
class SheetActionCallback(@JvmField val kind: Int) : (String) -> Boolean {
    override fun invoke(key: String): Boolean = "close" == key
}
