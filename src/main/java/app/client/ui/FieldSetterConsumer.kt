package app.client.ui

import app.lexicon.FormState
import java.util.HashSet
import java.util.function.Consumer

/** Sets the form text field chosen by kind, or otherwise collects the string into a set. */
class FieldSetterConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(v: Any?) {
        when (kind) {
            // Kinds 0–5 need a FormState target and a String value; any other kind needs a
            // HashSet, which also accepts null.
            0 -> (target as FormState).title = v as String
            1 -> (target as FormState).hint = v as String
            2 -> (target as FormState).subtitle = v as String
            3 -> (target as FormState).shape = v as String
            4 -> (target as FormState).caption = v as String
            5 -> (target as FormState).color = v as String
            else -> (target as HashSet<String?>).add(v as String?)
        }
    }
}
