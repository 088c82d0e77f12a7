// Stands in for the EmojiCompat text view helper's lifecycle hooks.
package app.text

interface TextHelperHooks {
    fun onStart()

    fun onStop()
}
