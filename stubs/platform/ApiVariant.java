// Stands in for a library helper chosen for API 28 and above; kind tells which helper.
package platform;

public class ApiVariant {
    public final int kind;

    public ApiVariant(int kind) {
        this.kind = kind;
    }
}
