/*
 * Two-argument callable whose kind selects what its two stored values are handed to. Kind 0 runs a
 * dismiss action, then passes both string arguments to a StringPairCallback. Every other kind
 * treats the first argument as a composer and draws one piece of UI from the payloads: a labeled
 * input, action button, editor, consent screen, system-bars content, header or profile content.
 * The secondary constructors each fix the kind and the order of the payloads.
 */
package app.lexicon

import adtracking.BridgeHandler
import consent.ConsentState
import app.actions.FishingActions
import app.instances.InstancesState
import app.screens.BaseActivityHelper
import app.screens.ProfileActions
import app.window.SystemBarsController

// kind selects which call the two stored values are forwarded to
class ForwardingLambda(
    val payload1: Any?,
    flags: Int,
    val kind: Int,
    val payload2: Any?
) : (Any?, Any?) -> Any? {
    /**
     * title becomes payload1 and subtitle payload2, matching branch 6's casts.
     */
    constructor(flags: Int, title: String, subtitle: String) : this(title, flags, 6, subtitle)
    constructor(dismiss: () -> Any?, handler: StringPairCallback) : this(dismiss, 0, 0, handler)
    /**
     * The argument order is swapped: action is stored as payload1 and label as payload2, as branch
     * 2 expects.
     */
    constructor(label: String, action: () -> Any?, flags: Int) : this(action, flags, 2, label)
    constructor(instances: InstancesState, bridge: BridgeHandler, flags: Int) : this(instances, flags, 5, bridge)
    constructor(editor: EditorState, actions: FishingActions, flags: Int) : this(editor, flags, 3, actions)
    constructor(consent: ConsentModel, helper: BaseActivityHelper, flags: Int) : this(consent, flags, 4, helper)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val done = Unit
        val first = payload1
        val second = payload2
        when (kind) {
            // dismiss runs before the callback sees the entry, so the callback runs after the menu
            // has been told to close.
            0 -> {
                val action = p1 as String
                val selected = p2 as String
                (first as () -> Any?).invoke()
                (second as StringPairCallback).onEntryChanged(
                    action,
                    selected
                )
                return done
            }

            1 -> {
                val composer = p1 as V.o_2
                // In every composable branch p2 is ignored, and a fixed value from V.b_2.v is
                // passed in its place.
                val flags = V.b_2.v(7)
                ComposableCalls.LabeledInput(
                    first as String,
                    second as (String) -> Unit,
                    composer, flags
                )
                return done
            }

            2 -> {
                val composer = p1 as V.o_2
                val flags = V.b_2.v(1)
                ComposeComponents.ActionButton(
                    second as String,
                    first as () -> Unit,
                    composer, flags
                )
                return done
            }

            3 -> {
                val composer = p1 as V.o_2
                val flags = V.b_2.v(1797505)
                EditorScreens.Editor(
                    first as EditorState,
                    second as FishingActions,
                    composer, flags
                )
                return done
            }

            4 -> {
                val composer = p1 as V.o_2
                val flags = V.b_2.v(385)
                ConsentState.Screen(first as ConsentModel, second as BaseActivityHelper, composer, flags)
                return done
            }

            5 -> {
                val composer = p1 as V.o_2
                val flags = V.b_2.v(3457)
                SystemBarsController.Content(first as InstancesState, second as BridgeHandler, composer, flags)
                return done
            }

            6 -> {
                val composer = p1 as V.o_2
                val flags = V.b_2.v(49)
                Header(first as String, second as String, composer, flags)
                return done
            }

            else -> {
                val composer = p1 as V.o_2
                val flags = V.b_2.v(1)
                val actions = second as ProfileActions
                Content(
                    first as ProfileState,
                    actions, composer, flags)
                return done
            }
        }
    }
}
