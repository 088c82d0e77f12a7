// Stands in for AppCompat's delegate that holds the panels of a window.
package panels;

import android.view.Menu;
import android.view.Window;

public class PanelHost {
    public PanelState[] panels;
    public boolean menuCallbacksEnabled = true;
    public Window window;
    public boolean destroyed;

    public PanelHost(Window window) {
        this.window = window;
    }

    /**
     * This stub ignores panel; AppCompat takes a null menu from the panel and skips panels that
     * are not open.
     */
    public void callPanelClosed(int featureId, PanelState panel, Menu menu) {
        Window.Callback callback = window != null ? window.getCallback() : null;
        if (callback != null && !destroyed) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    public void closePanel(PanelState panel, boolean closingAll) {
        if (panels == null) {
            return;
        }
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] == panel) {
                panels[i] = null;
            }
        }
    }
}
