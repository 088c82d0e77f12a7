// Stands in for AndroidX ActivityResultCallback (shrunk name): gets the result of a launched activity.
package f;

public interface b_2 {
    void onActivityResult(Object result);
}
