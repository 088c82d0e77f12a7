package session

/** Opens the section at an index of a session list. */
fun interface SessionController {
    fun openSection(index: Int)
}
