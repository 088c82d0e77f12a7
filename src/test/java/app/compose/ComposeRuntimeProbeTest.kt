package app.compose

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import V.getValue
import V.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeRuntimeProbeTest {

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }

    @Test
    fun sourceForm() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            var count by remember { mutableStateOf(0) }
            var typed by remember { mutableStateOf("") }
            Column {
                Text("count $count", modifier = Modifier.clickable { count++ })
                TextField(value = typed, onValueChange = { typed = it })
                Text("typed $typed")
            }
        }
        assertEquals(listOf("count 0", "typed "), texts(view))
        views(view).filterIsInstance<TextView>().first { it.text.toString() == "count 0" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("count 1", "typed "), texts(view))
        views(view).filterIsInstance<EditText>().single().setText("abc")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(view).contains("typed abc"))
    }

    @Test
    fun shrunkForm() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        val count = V.b_2.p(0)
        view.setContent(d0.c_2(5, object : C7.e_2 {
            override fun invoke(c: Any?, f: Any?): Any? { probeCard("title", count, c as V.o_2, 0); return Unit }
        }, true))
        assertEquals(listOf("title", "clicks 0"), texts(view))
        views(view).filterIsInstance<TextView>().first { it.text.toString() == "clicks 0" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("title", "clicks 1"), texts(view))
        count.setValue(count.getValue() + 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("title", "clicks 2"), texts(view))
    }
}

/** A composable in the compiler's shrunk form, the way FishingScreensKt writes them. */
fun probeCard(label: String, count: V.f0_2<Int>, composer: V.o_2, changed: Int) {
    composer.X(123)
    val dirty = (if (composer.g(label)) 4 else 2) or changed
    if ((dirty and 3) == 2 && composer.B()) {
        composer.R()
    } else {
        val policy = E.s_2.a(E.j.c, h0.c_2.w, composer, 0)
        composer.Z()
        if (composer.O) composer.l(D0.j.b) else composer.j0()
        V.b_2.t(D0.j.f, composer, policy)
        V.b_2.t(D0.j.d, composer, h0.a_2.c(composer, h0.m_2.a))
        S.u0_2.b(label, null, o0.o_2.c, Y3.h_2.z(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        composer.W(77)
        var click = composer.L()
        if (click === V.k.a) {
            click = object : C7.a_2 { override fun invoke(): Any? { count.value = count.value + 1; return Unit } }
            composer.g0(click)
        }
        composer.p(false)
        S.u0_2.b("clicks " + count.value, P4.h_2.q(h0.m_2.a, false, null, click as C7.a_2, 7), 0L, 0L, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, composer, 0, 0, 131070)
        composer.p(true)
    }
    composer.t()?.d = object : C7.e_2 {
        override fun invoke(c: Any?, f: Any?): Any? { probeCard(label, count, c as V.o_2, V.b_2.v(changed or 1)); return Unit }
    }
}
