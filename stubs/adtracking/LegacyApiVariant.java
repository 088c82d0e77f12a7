// Stands in for a library helper chosen below API 28; kind tells which helper.
package adtracking;

public class LegacyApiVariant {
    public final int kind;

    public LegacyApiVariant(int kind) {
        this.kind = kind;
    }
}
