// Stands in for Play Core's service connection: target is its connection manager.
package connection;

public class ServiceHolder {
    public final Object target;

    public ServiceHolder(Object target) {
        this.target = target;
    }
}
