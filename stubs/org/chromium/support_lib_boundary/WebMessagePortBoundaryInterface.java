// Stands in for the WebView support library boundary of a message port.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
    void close();
}
