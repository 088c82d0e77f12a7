// Stands in for a shrunk list node.
package nodes;

public final class Node {
    public Object value;
    public Node next;
}
