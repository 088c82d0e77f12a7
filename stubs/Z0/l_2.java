// Stands in for the shrunk androidx.compose.ui.text.style.TextDecoration: a its mask (1 underline,
// 2 line-through); c is Underline.
package Z0;

public final class l_2 {
    public static final l_2 c = new l_2(1);

    public final int a;

    public l_2(int mask) {
        this.a = mask;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l_2 && ((l_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
