// Stands in for androidx.compose.ui.text.input ImeAction, KeyboardType and VisualTransformation
// (Compose UI).
package androidx.compose.ui.text.input

data class ImeAction(val value: Int) {
    companion object {
        @JvmField val Default = ImeAction(1)
        @JvmField val None = ImeAction(0)
        @JvmField val Go = ImeAction(2)
        @JvmField val Search = ImeAction(3)
        @JvmField val Send = ImeAction(4)
        @JvmField val Next = ImeAction(6)
        @JvmField val Done = ImeAction(7)
    }
}

data class KeyboardType(val value: Int) {
    companion object {
        @JvmField val Text = KeyboardType(1)
        @JvmField val Number = KeyboardType(3)
        @JvmField val Email = KeyboardType(6)
        @JvmField val Password = KeyboardType(7)
    }
}

interface VisualTransformation {
    companion object {
        @JvmField val None: VisualTransformation = object : VisualTransformation {}
    }
}

/**
 * Only the mask is kept here; in Compose, filter replaces each character with it.
 */
class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation
