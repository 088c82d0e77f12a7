// Stands in for the WebView support library's message port adapter.
package loaders;

public class MessagePort {
    public org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface boundary;
}
