// Stands in for a shrunk Material value holder made from a kind.
package A5;

public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
