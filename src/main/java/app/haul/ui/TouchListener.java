package app.haul.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a scrolling view inside the haul dialog keep its gesture: on touch down the parents are
 * asked not to intercept, and the touch is left to the view itself.
 */
public final class TouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
