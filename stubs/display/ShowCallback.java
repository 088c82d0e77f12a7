// Stands in for an ad SDK callback interface: the full-screen content was shown.
package display;

import android.os.Bundle;

public interface ShowCallback {
    void onShown(Bundle bundle);
}
