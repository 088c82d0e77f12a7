// Stands in for the shrunk holder of Composer.Empty: the marker the composer's L() gives back for an
// empty slot.
package V;

public final class k {
    public static final Q_2 a = new Q_2();
}
