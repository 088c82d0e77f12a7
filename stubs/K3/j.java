// Stands in for datatransport TransportContext (shrunk name): a backend name, b extras, c priority.
package K3;

public final class j {
    public final String a;
    public final byte[] b;
    public final H3.d_2 c;

    public j(String backendName, byte[] extras, H3.d_2 priority) {
        a = backendName;
        b = extras;
        c = priority;
    }

    public static P6.c_2 a() {
        return new P6.c_2();
    }
}
