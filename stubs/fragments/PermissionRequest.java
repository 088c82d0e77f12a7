// Stands in for AndroidX Fragment's pending request: the key of the fragment that asked.
package fragments;

public class PermissionRequest {
    public final String fragmentKey;
    public final int requestCode;

    public PermissionRequest(String fragmentKey, int requestCode) {
        this.fragmentKey = fragmentKey;
        this.requestCode = requestCode;
    }
}
