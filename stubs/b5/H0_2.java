// Stands in for a measurement SDK consent character type (shrunk name).
package b5;

public enum H0_2 {
    UNINITIALIZED, POLICY, DENIED, GRANTED
}
