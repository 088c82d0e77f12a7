// Stands in for a shrunk growable vector backed by an array.
package vectors;

public final class ArrayVector {
    public Object[] items;
    public int size;

    public ArrayVector(Object[] items) {
        this.items = items;
    }
}
