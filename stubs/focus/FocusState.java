// Stands in for Compose UI's FocusState.
package focus;

public interface FocusState {
    boolean isFocused();
}
