// Stands in for the shrunk state accessors that compiled Kotlin calls by name: getValue() and
// setValue(value) of a State (import V.getValue / V.setValue).
package V

fun <T> androidx.compose.runtime.State<T>.getValue(): T = value

fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}
