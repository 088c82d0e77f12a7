// Stands in for the shrunk Modifier.Companion class: a the empty modifier.
package h0;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public class m_2 implements p_2 {

    public static final m_2 a = new m_2();

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    @Override
    public boolean any(kotlin.jvm.functions.Function1<? super Modifier.Element, Boolean> predicate) {
        return false;
    }

    @Override
    public p_2 c(Modifier other) {
        // Compose's Modifier.Companion.then returns the other modifier itself; this stub returns
        // it only when it is a p_2 and otherwise wraps it in a CombinedModifier after this empty
        // modifier.
        return other instanceof p_2 ? (p_2) other : new androidx.compose.ui.CombinedModifier(this, other);
    }
}
