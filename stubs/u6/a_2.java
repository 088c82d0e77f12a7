// Stands in for a Firebase library version entry (shrunk name): a the library name, b its version.
package u6;

public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String name, String version) {
        a = name;
        b = version;
    }
}
