// Stands in for androidx.compose.ui.Modifier (Compose UI): an ordered chain of elements that the
// plain node tree keeps and ComposeView reads (text, clicks, fields); nothing is measured or drawn.
package androidx.compose.ui

interface Modifier {

    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    fun any(predicate: (Element) -> Boolean): Boolean = foldIn(false) { found, element -> found || predicate(element) }

    infix fun then(other: Modifier): Modifier =
        if (other === Modifier || other is h0.m_2) this else CombinedModifier(this, other)

    interface Element : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }

    companion object : h0.p_2 {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial

        override fun then(other: Modifier): Modifier = other

        override fun toString(): String = "Modifier"
    }
}

/** Two modifiers in order. */
class CombinedModifier(val outer: Modifier, val inner: Modifier) : h0.p_2 {

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun equals(other: Any?): Boolean = other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()
}

/** A plain element that only records what it was given (padding, size, background, ...). */
data class LayoutElement(val name: String, val values: List<Any?>) : Modifier.Element, h0.p_2 {
    constructor(name: String, vararg values: Any?) : this(name, values.toList())
}

/** The elements of a modifier chain, outermost first. */
fun Modifier.elements(): List<Modifier.Element> = foldIn(ArrayList()) { list, element -> list.add(element); list }

/** Composer.materializeModifier: this stand-in has no composed elements, so the chain is used as it is. */
@Suppress("UnusedReceiverParameter")
fun androidx.compose.runtime.Composer.materializeModifier(modifier: Modifier): Modifier = modifier
