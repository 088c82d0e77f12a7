// Stands in for the shrunk name of kotlin's SafePublicationLazyImpl (initializer in a, value in b).
package o7;

public final class m_2 implements g_2 {
    public volatile kotlin.jvm.functions.Function0 a;
    public volatile Object b = u_2.a;

    @Override
    public final Object getValue() {
        Object value = b;
        if (value != u_2.a) {
            return value;
        }
        kotlin.jvm.functions.Function0 initializer = a;
        if (initializer != null) {
            Object created = initializer.invoke();
            synchronized (this) {
                if (b == u_2.a) {
                    b = created;
                    a = null;
                }
            }
        }
        return b;
    }

    @Override
    public final boolean isInitialized() {
        return b != u_2.a;
    }
}
