// Stands in for Compose UI's keyboard controller.
package keyboard;

public interface SoftKeyboardController {
    void show();

    void hide();
}
