// Stands in for Compose UI's node kind flags.
package node;

public final class NodeFlags {
    public static final int defaultFlag = 0;

    private NodeFlags() {
    }
}
