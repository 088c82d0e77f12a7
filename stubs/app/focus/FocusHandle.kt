// Stands in for Compose UI's FocusRequester.requestFocus.
package app.focus

object FocusHandle {
    @JvmStatic
    fun request(focus: Any) {
        (focus as? () -> Unit)?.invoke()
    }
}
