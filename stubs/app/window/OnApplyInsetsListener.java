// Stands in for AndroidX OnApplyWindowInsetsListener: receives a view's window insets and returns what remains.
package app.window;

import android.view.View;

public interface OnApplyInsetsListener {
    WindowInsetsState onApplyInsets(View view, WindowInsetsState insets);
}
