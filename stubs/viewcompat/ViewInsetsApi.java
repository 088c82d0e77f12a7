// Stands in for AndroidX Core's dispatch of insets to a view's own handler.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsApi {
    private ViewInsetsApi() {
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
