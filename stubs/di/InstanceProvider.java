// Stands in for a Dagger instance provider; kind tells which instance it provides.
package di;

public class InstanceProvider implements H5.c_2 {
    public final Object source;
    public final int kind;

    public InstanceProvider(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return source;
    }
}
