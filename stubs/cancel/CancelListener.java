// Stands in for a library cancel callback interface.
package cancel;

public interface CancelListener {
    void onCancel();
}
