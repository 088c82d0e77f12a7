// Stands in for Glide's EngineJobFactory (shrunk name): a-d its executors, e and f its listeners, g its pool.
package c4;

public final class o_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
