// Stands in for Compose UI's depth comparator of layout nodes.
package layout;

import java.util.Comparator;

public final class NodeOrder {
    public static final Comparator<TreeNode> comparator = (a, b) -> {
        int byDepth = Integer.compare(a.getDepth(), b.getDepth());
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private NodeOrder() {
    }
}
