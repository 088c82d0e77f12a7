// Stands in for Compose UI's accessibility delegate as it checks semantics changes.
package platform;

public class SemanticsAccessibilityDelegate {
    public final ComposeRootView view;
    public boolean checkingForSemanticsChanges;

    public SemanticsAccessibilityDelegate(ComposeRootView view) {
        this.view = view;
    }

    public void checkForSemanticsChanges() {
    }
}
