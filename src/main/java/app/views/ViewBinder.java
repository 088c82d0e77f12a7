package app.views;

import android.view.View;

/**
 * Binds a row view to its text and position.
 */
public interface ViewBinder {
    void bind(View view, String text, int position);
}
