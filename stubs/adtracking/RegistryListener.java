// Stands in for an ad-quality SDK internal: a listener entry of the registry (kind 2: consent changes of its owner).
package adtracking;

public final class RegistryListener {
    public final Object owner;
    public final int kind;

    public RegistryListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
