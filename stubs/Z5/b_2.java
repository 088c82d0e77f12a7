// Stands in for a Firebase Component (shrunk name): f its factory.
package Z5;

public class b_2 {
    public final e_2 f;

    public b_2(e_2 factory) {
        f = factory;
    }
}
