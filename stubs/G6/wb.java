// Stands in for Compose UI text's SegmentFinder (shrunk name): v next end, j next start, k previous end, u previous start boundary.
package G6;

public interface wb {
    int v(int offset);

    int j(int offset);

    int k(int offset);

    int u(int offset);
}
