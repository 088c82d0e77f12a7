// Stands in for a lazily made value.
package deferred;

public class LazyRef {
    private final kotlin.Lazy<Object> lazy;

    public LazyRef(kotlin.jvm.functions.Function0<Object> initializer) {
        this.lazy = kotlin.LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
