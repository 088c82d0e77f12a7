// Stands in for Play services' ObjectWrapper: an object passed through a delegate call.
package wrappers;

public final class WrappedObject {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}
