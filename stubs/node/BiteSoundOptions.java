// Stands in for Compose UI's node helpers: requireLayoutNode gives the layout node a modifier node is attached to.
package node;

public final class BiteSoundOptions {
    private BiteSoundOptions() {
    }

    /** The layout node of a modifier node; the plain Compose UI stand-in lays out at density 1. */
    public static LayoutNodeInfo requireLayoutNode(Object node) {
        return new LayoutNodeInfo(new unit.Density(1f, 1f));
    }

    public static final class LayoutNodeInfo {
        public final unit.Density density;

        public LayoutNodeInfo(unit.Density density) {
            this.density = density;
        }
    }
}
