// Stands in for an ad SDK callback interface: the full-screen content failed.
package errors;

import android.os.Bundle;

public interface ErrorCallback {
    void onError(Bundle bundle);
}
