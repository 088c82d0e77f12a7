// Stands in for AndroidX Activity's ActivityResultCallback.
package results;

public interface ResultCallback {
    void onActivityResult(Object result);
}
