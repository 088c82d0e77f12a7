// Stands in for a Cronet internal marker interface (shrunk name).
package org.chromium.net;

public interface c_2 {
}
