/*
 * Touch listener that turns horizontal swipes over a view into pager steps on the
 * InstanceActivity. It records the down point, claims the gesture once the movement is mostly
 * horizontal, and on release moves the pager one page left or right. downX, downY and swiping
 * carry state across the events of one gesture and are reset on each ACTION_DOWN. With one column
 * or fewer, it ignores every event.
 */
package app.client.ui;

import android.view.MotionEvent;
import android.view.View;

import com.belrenia.client.ui.InstanceActivity;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final InstanceActivity owner;

    public float downX;
    public float downY;
    public boolean swiping;

    public SwipeTouchListener(InstanceActivity owner) {
        this.owner = owner;
        this.swiping = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        InstanceActivity instanceActivity = owner;
        int columnCount = InstanceActivity.getColumnCount(instanceActivity.currentPage2);
        if (columnCount <= 1) {
            return false;
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                return false;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;

                // claim the gesture once it is clearly a horizontal swipe
                if (!swiping && Math.abs(dx) > instanceActivity.dp(18) && Math.abs(dx) > Math.abs(dy) * 1.2f) {
                    swiping = true;
                    // Asking the parent not to intercept keeps a scrolling parent from taking the
                    // rest of the gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    float swipeDx = event.getX() - downX;
                    // A left swipe (negative dx) beyond dp(30) moves forward one page and a right
                    // swipe beyond dp(30) moves back one. A claimed swipe shorter than that is
                    // still consumed without moving the pager.
                    if (swipeDx < -instanceActivity.dp(30)) {
                        instanceActivity.scrollPagerBy(1);
                        return true;
                    }
                    if (swipeDx > instanceActivity.dp(30)) {
                        instanceActivity.scrollPagerBy(-1);
                    }
                    return true;
                }
                return false;

            default:
                return false;
        }
    }
}
