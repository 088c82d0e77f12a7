// Stands in for the shrunk name of kotlin's SynchronizedLazyImpl: hands on to kotlin.LazyKt.lazy.
package o7;

public final class n_2 implements g_2 {
    private final kotlin.Lazy<Object> lazy;

    public n_2(kotlin.jvm.functions.Function0<Object> initializer) {
        this.lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, initializer);
    }

    @Override
    public final Object getValue() {
        return lazy.getValue();
    }

    @Override
    public final boolean isInitialized() {
        return lazy.isInitialized();
    }
}
