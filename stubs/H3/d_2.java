// Stands in for datatransport Priority (shrunk name).
package H3;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
