// Stands in for a datatransport internal (shrunk name): one metadata entry, a name and b value.
package R3;

public final class g_2 {
    public final String a;
    public final String b;

    public g_2(String name, String value) {
        a = name;
        b = value;
    }
}
