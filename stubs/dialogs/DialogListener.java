// Stands in for an SDK dialog listener.
package dialogs;

import android.os.Bundle;

public interface DialogListener {
    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);

    void onShown(Bundle bundle);
}
