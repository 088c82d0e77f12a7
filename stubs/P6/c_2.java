// Stands in for a shrunk builder: as datatransport's TransportContext.Builder, L() the backend, c the extras and d the priority, t() builds; b holds a subject spec for other users.
package P6;

public final class c_2 {
    public String a;
    public Object b;
    public Object c;
    public Object d;

    public c_2() {
    }

    /** A pool entry whose b holds a fresh subject spec. */
    public c_2(int capacity) {
        b = new adtracking.SubjectSpec();
    }

    public c_2 L(String backendName) {
        if (backendName == null) throw new NullPointerException("Null backendName");
        a = backendName;
        return this;
    }

    public K3.j t() {
        return new K3.j(a, (byte[]) c, (H3.d_2) d);
    }
}
