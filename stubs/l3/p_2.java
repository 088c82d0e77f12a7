// Stands in for Glide's EngineJob (shrunk name): the executors, listeners and pool of one load; H is its resource factory.
package l3;

public final class p_2 {
    public static final Object H = new Object();

    public final o3.d_2 a;
    public final o3.d_2 b;
    public final o3.d_2 c;
    public final o3.d_2 d;
    public final l_2 e;
    public final l_2 f;
    public final P6.c_2 g;

    public p_2(o3.d_2 diskCacheExecutor, o3.d_2 sourceExecutor, o3.d_2 sourceUnlimitedExecutor, o3.d_2 animationExecutor,
               l_2 engineJobListener, l_2 resourceListener, P6.c_2 pool) {
        a = diskCacheExecutor;
        b = sourceExecutor;
        c = sourceUnlimitedExecutor;
        d = animationExecutor;
        e = engineJobListener;
        f = resourceListener;
        g = pool;
    }
}
