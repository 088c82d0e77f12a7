// Stands in for a measurement SDK repository (shrunk name).
package b5;

public class X_2 {
}
