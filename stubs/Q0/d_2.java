// Stands in for Compose UI text's SegmentFinder under another shrunk name.
package Q0;

public interface d_2 extends G6.wb {
}
