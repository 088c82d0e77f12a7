/*
 * Renders several composables in one ComposeView on a bare Robolectric activity and reads the
 * result back through the Android view tree. It reads every TextView's text in tree order, clicks
 * the clickable view whose subtree holds a given text, and uses the single EditText. Each
 * composable's callback changes its own remembered counter or flag, so after one click each, the
 * texts must show the new state. Typing into the field must feed onValueChange and make the
 * conditional greeting appear.
 */
package app.compose

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import app.lexicon.ActionButton
import app.lexicon.ChoiceOption
import app.lexicon.ComposableDispatch
import app.lexicon.ScreenContent
import app.lexicon.showCaption
import app.lexicon.showCheckItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One composable of each form through ComposeView: source form (RecordScreens' ActionButton), the
 * compiler's form with real names (ComposableDispatch), with shrunk names (FishingScreensKt) and
 * with invented names (ScreenContent); their texts read back from the views and clicks recompose;
 * a text field is an EditText wired to onValueChange.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeViewFormsTest {

    /**
     * Depth-first with each parent before its children, so texts keep the order the composables
     * were declared in, which both list assertions rely on.
     */
    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /**
     * Empty texts are kept, and an EditText counts as a TextView, so the field's text is part of
     * the list.
     */
    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun click(root: View, text: String) {
        // The first match in tree order, so the outermost clickable view holding the text is
        // tapped. Idling the main looper then lets recomposition finish before the texts are read
        // again.
        val holder = views(root).first { it.hasOnClickListeners() && texts(it).contains(text) }
        holder.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachFormShowsItsTextsAndRecomposesOnClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            // remember keeps each state across recompositions; reading it inside a text makes the
            // composition update when a callback changes it.
            var pressed by remember { mutableStateOf(0) }
            var checked by remember { mutableStateOf(false) }
            var taps by remember { mutableStateOf(0) }
            var labels by remember { mutableStateOf(0) }
            ActionButton("Pressed $pressed") { pressed++ }
            // Constructed with its text and callback, then invoked with the current composer
            // instead of being called as a composable function.
            ComposableDispatch("Label $labels", { labels++ }, 0, 0).invoke(currentComposer, 0)
            showCaption("Caption", V.o_2.of(currentComposer), 0)
            // The callback flips checked and returns Unit; after one click, a check mark text
            // follows "Option" in the final list.
            val toggle = object : C7.a_2 {
                override fun invoke(): Any? {
                    checked = !checked
                    return Unit
                }
            }
            showCheckItem(ChoiceOption(0, "k", "Option", "", "", false), checked, toggle, V.o_2.of(currentComposer), 0)
            ScreenContent("Taps $taps", "Header", { taps++ }).invoke(V.o_2.of(currentComposer), 0)
            var typed by remember { mutableStateOf("") }
            TextField(value = typed, onValueChange = { typed = it }, placeholder = { Text("Name") })
            // Present only once the field holds text, so it is missing from the first list and
            // reads "Hello Ann" after typing.
            if (typed.isNotEmpty()) Text("Hello $typed")
        }
        // The trailing "" is the empty EditText; the placeholder "Name" is not its text but its
        // hint, checked below.
        assertEquals(listOf("Pressed 0", "Label 0", "Caption", "Option", "Taps 0", "Header", ""), texts(view))

        click(view, "Pressed 0")
        click(view, "Label 0")
        click(view, "Option")
        click(view, "Taps 0")
        // single() also asserts that the TextField produced exactly one EditText.
        val field = views(view).filterIsInstance<EditText>().single()
        assertEquals("Name", field.hint.toString())
        // setText reaches onValueChange, which sets typed. After idling, each counter reads 1, the
        // check mark shows, the field holds "Ann" and the greeting is added.
        field.setText("Ann")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Pressed 1", "Label 1", "Caption", "Option", "\u2713", "Taps 1", "Header", "Ann", "Hello Ann"), texts(view))
    }
}
