// Stands in for the shrunk Modifier.Node: a_3 the node itself, y_3 attached, c its kind set,
// d the aggregate kind set of its children, e its parent and f its child in the chain, A_3 the
// first node a delegating node holds.
package h0;

public class o_2 implements D0.m_2 {
    public o_2 a_3 = this;
    public boolean y_3;
    public int c;
    public int d;
    public o_2 e;
    public o_2 f;
    public o_2 A_3;
}
