// Stands in for DT Exchange's unit controller.
package com.fyber.inneractive.sdk.external;

public interface InneractiveUnitController {
    Object getSelectedContentController();
}
