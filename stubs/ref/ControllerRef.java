// Stands in for a holder of a keyboard controller.
package ref;

public class ControllerRef {
    public final Object controller;

    public ControllerRef(Object controller) {
        this.controller = controller;
    }
}
