// Stands in for Glide's FactoryPools.Factory (shrunk name): h() makes a new pooled object.
package G3;

public interface a_2 {
    Object h();
}
