// Stands in for AndroidX Core's OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface OnApplyInsetsListener {
    InsetsCompat onApplyInsets(View view, InsetsCompat insets);
}
