// Stands in for the shrunk Dagger DoubleCheck: a(provider) gives a provider that creates its value once.
package H5;

public final class b_2 implements c_2 {
    private static final Object UNSET = new Object();
    private final Object source;
    private volatile Object value = UNSET;

    private b_2(Object source) {
        this.source = source;
    }

    /** The source's value, made on first use and kept: a provider or value provider gives its value, anything else is the value itself. */
    public static c_2 a(Object source) {
        return source instanceof b_2 ? (b_2) source : new b_2(source);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    if (source instanceof c_2) {
                        result = ((c_2) source).get();
                    } else if (source instanceof providers.ValueProvider) {
                        result = ((providers.ValueProvider) source).h();
                    } else {
                        result = source;
                    }
                    value = result;
                }
            }
        }
        return result;
    }
}
