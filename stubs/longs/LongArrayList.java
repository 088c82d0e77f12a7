// Stands in for androidx.collection's MutableLongList: content and the size in use.
package longs;

public class LongArrayList {
    public long[] content;
    public int size;

    public LongArrayList(int initialCapacity) {
        this.content = new long[initialCapacity];
    }
}
