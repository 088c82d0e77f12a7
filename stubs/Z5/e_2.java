// Stands in for Firebase ComponentFactory (shrunk name): b() makes the component from its container.
package Z5;

public interface e_2 {
    Object b(K3.q_2 container);
}
