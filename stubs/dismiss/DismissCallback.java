// Stands in for an ad SDK callback interface: the full-screen content was dismissed.
package dismiss;

import android.os.Bundle;

public interface DismissCallback {
    void onDismissed(Bundle bundle);
}
