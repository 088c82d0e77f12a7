/*
 * Single-string callback that runs onDismiss, then hands the text to target; every kind value
 * behaves the same.
 */
package app.lexicon

class StringCallback(
    val onDismiss: () -> Any?,
    val target: StringCallback2,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            0 -> {
                onDismiss.invoke()
                target.onItemSelected(text)
            }
            else -> {
                onDismiss.invoke()
                target.onItemSelected(text)
            }
        }
    }
}
