// Stands in for AndroidX ProfileInstaller's DiagnosticsCallback (shrunk name).
package g2;

public interface b_2 {
    void onResultReceived(int code, Object data);
}
