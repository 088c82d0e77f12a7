// Stands in for ComponentActivity's activity result registry (shrunk name).
package d;

public final class k extends f.i_2 {
}
