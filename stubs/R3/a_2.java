// Stands in for datatransport EventStoreConfig (shrunk name): b is the load batch size.
package R3;

public final class a_2 {
    public final int b;

    public a_2(int loadBatchSize) {
        b = loadBatchSize;
    }
}
