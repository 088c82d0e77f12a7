// Stands in for a shrunk Firebase user-agent value extractor: a says which platform value it reads (11 the target SDK, 12 the min SDK, 13 the device kind, else the installer).
package A1;

public final class h_2 {
    public final int a;

    public h_2(int kind) {
        a = kind;
    }
}
