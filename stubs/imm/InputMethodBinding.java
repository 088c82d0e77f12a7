// Stands in for Compose UI's input method manager binding: the manager, its view and the keyboard.
package imm;

public class InputMethodBinding {
    public final Object managerLazy;
    public final Object view;
    public final Object keyboardRef;

    public InputMethodBinding(Object managerLazy, Object view, Object keyboardRef) {
        this.managerLazy = managerLazy;
        this.view = view;
        this.keyboardRef = keyboardRef;
    }
}
