// Stands in for AppCompat MenuBuilder (shrunk name): k() the root menu, c() closes it.
package n;

public class l_2 {
    public boolean closed;

    public l_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        closed = true;
    }
}
