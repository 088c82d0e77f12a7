// Stands in for an SDK dialog callback.
package dialogcallbacks;

import android.os.Bundle;

public interface DialogCallback {
    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);

    void onShown(Bundle bundle);
}
