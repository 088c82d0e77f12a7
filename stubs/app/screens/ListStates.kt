// Stands in for the copied list screen internals the list builders name: the list states and their row lambdas.
package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A list of item rows. */
class ItemListState(val items: MutableState<Any?> = mutableStateOf(emptyList<Any?>()))

/** The friends list: friends first, then the requests. */
class FriendListState(
    val primaryItems: MutableState<Any?> = mutableStateOf(emptyList<Any?>()),
    val secondaryItems: MutableState<Any?> = mutableStateOf(emptyList<Any?>()),
)

/** The login form: whether it can be submitted. */
class LoginFormState(val canSubmit: MutableState<Any?> = mutableStateOf(false))

/** One option of a settings sheet: read-only options keep their value. */
class OptionState(val readOnly: MutableState<Any?> = mutableStateOf(false))

/** A numeric setting: its key and largest value. */
class SettingSpec(val key: String, val maxValue: Int)

/** The text settings row's style. */
object TextSettingRow {
    @JvmField
    val style: Any = Any()
}

/** The shared placeholders of list builders. */
object ListSingletons {
    @JvmField
    val placeholder: Any = Any()
}

/** The content type (or key) of row index in items, by kind. */
class ListIndexLambda(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}

/** The content of one row: items, the list state and the row handler. */
class RowContentLambda(val items: List<*>, val state: Any?, val handler: Any?)

/** The content of one secondary row. */
class SecondaryRowLambda(val kind: Int, val items: List<*>, val handler: Any?)

/** The empty-state row of a list. */
class EmptyStateLambda(val state: Any?, val kind: Int)
