// Stands in for Compose UI's AndroidComposeView as its hover exit handling sees it.
package platform;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ComposeRootView extends FrameLayout {
    public boolean hoverExitReceived;
    public MotionEvent previousMotionEvent;

    public ComposeRootView(Context context) {
        super(context);
    }

    public void sendMotionEvent(MotionEvent event) {
        dispatchGenericMotionEvent(event);
    }

    /**
     * Ignores sendPointerUpdate; AndroidComposeView may send a pointer update after layout.
     */
    public void measureAndLayout(boolean sendPointerUpdate) {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }
}
