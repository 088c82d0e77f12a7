// Stands in for Compose UI's LayoutNode as its depth-sorted set sees it.
package layout;

public interface TreeNode {
    boolean isAttached();

    int getDepth();
}
