// Stands in for Compose UI's TextInputServiceAndroid: its view, queued commands and input method.
package textinput;

public class TextInputController {
    public final Object view;
    public final Object commandQueue = new vector.ItemVector();
    public final Object inputMethodHolder;
    public Object frameCallback;

    public TextInputController(Object view, Object inputMethodHolder) {
        this.view = view;
        this.inputMethodHolder = inputMethodHolder;
    }
}
