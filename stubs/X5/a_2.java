// Stands in for Firebase Auth ActionCodeSettings (shrunk name): t is the request type.
package X5;

public final class a_2 {
    public final Object builder;
    public int t;

    public a_2(Object builder) {
        this.builder = builder;
    }
}
