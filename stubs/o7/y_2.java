// Stands in for the shrunk name of kotlin's UnsafeLazyImpl (initializer in a, value in b).
package o7;

public final class y_2 implements g_2 {
    public kotlin.jvm.functions.Function0 a;
    public Object b = u_2.a;

    @Override
    public final Object getValue() {
        if (b == u_2.a) {
            b = a.invoke();
            a = null;
        }
        return b;
    }

    @Override
    public final boolean isInitialized() {
        return b != u_2.a;
    }
}
