// Stands in for the shrunk class of the Composer.Empty marker.
package V;

public final class Q_2 {
    @Override
    public String toString() {
        return "Empty";
    }
}
