// Stands in for a Firebase components lazy value (shrunk name): a the pending provider, b the value once provided (d while unset).
package Z5;

public class p_2 {
    public static final Object d = new Object();
    public Object a;
    public Object b = d;
}
