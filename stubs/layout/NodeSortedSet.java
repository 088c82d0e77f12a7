// Stands in for Compose UI's DepthSortedSet of layout nodes.
package layout;

import java.util.Comparator;
import java.util.TreeSet;

public class NodeSortedSet extends TreeSet<TreeNode> {
    public NodeSortedSet(Comparator<TreeNode> comparator) {
        super(comparator);
    }
}
