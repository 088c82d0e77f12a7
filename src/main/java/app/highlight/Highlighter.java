/*
 * Frames one view of a dialog with a pulsing rounded outline drawn by an overlay view. attach()
 * must come first: it adds a hidden FrameView over the whole root. highlight() then copies the
 * target's bounds, in root coordinates, into that view and shows it. FrameView redraws itself
 * every 40 ms with a sine-driven alpha for as long as it keeps being drawn. clear(), which
 * cancel() also calls, removes the overlay and resets root, overlay and tag together.
 */
package app.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import app.tasks.Cancelable;

/**
 * Draws a pulsing frame around one tagged view of a dialog (the option the tutorial asks for). The
 * frame is an overlay view added to the dialog's root; clear() or cancel() removes it.
 */
public final class Highlighter implements Cancelable {
    public final Context context;
    public ViewGroup root;
    /**
     * The key of the last highlighted view, null after clear().
     */
    public String currentTag;
    /**
     * Holds the FrameView added by attach(), or null; highlight() and clear() cast it back.
     */
    public Object overlay;

    public Highlighter(Context context) {
        this.context = context;
    }

    public void attach(ViewGroup root) {
        // Attaching again to the same root with a live overlay does nothing. A different root
        // first clears the old overlay, so at most one overlay exists.
        if (this.root == root && overlay != null) return;
        clear();
        this.root = root;
        FrameView view = new FrameView(context);
        // Stays hidden until highlight() gives it a frame.
        view.setVisibility(View.GONE);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = view;
    }

    /** Frames target (looked up under key) in root's coordinates. */
    public void highlight(String key, View target) {
        FrameView view = (FrameView) overlay;
        // Without attach(), or with a null target, the call is ignored and currentTag keeps its
        // old value.
        if (view == null || root == null || target == null) return;
        currentTag = key;
        int[] rootPos = new int[2];
        int[] targetPos = new int[2];
        root.getLocationInWindow(rootPos);
        target.getLocationInWindow(targetPos);
        // Both positions are window coordinates, so their difference places the frame inside root.
        // Example: root at (0,100) and a 200x60 target at (40,300) give the frame
        // (40,200)-(240,260).
        float left = targetPos[0] - rootPos[0];
        float top = targetPos[1] - rootPos[1];
        view.frame.set(left, top, left + target.getWidth(), top + target.getHeight());
        view.setVisibility(View.VISIBLE);
        // Moves the overlay above any children added to root after attach().
        view.bringToFront();
        view.invalidate();
    }

    public void clear() {
        View view = (View) overlay;
        // Removes the view from whatever parent it actually has, which need not be the stored
        // root.
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        overlay = null;
        root = null;
        currentTag = null;
    }

    @Override
    public void cancel() {
        clear();
    }

    static final class FrameView extends View {
        final RectF frame = new RectF();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FrameView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.parseColor("#FFFFD54F"));
            setClickable(false);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // An empty frame draws nothing and also skips the redraw request below, so the pulse
            // loop stops.
            if (frame.isEmpty()) return;
            // Alpha swings between 0.1 and 1.0 of full (about 26 to 255), with one cycle of about
            // 1.13 seconds (2π × 180 ms).
            float pulse = (float) (0.55 + 0.45 * Math.sin(System.currentTimeMillis() / 180.0));
            paint.setAlpha(Math.round(255 * pulse));
            float r = 10f * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(frame, r, r, paint);
            // Each drawn frame asks for the next one 40 ms later, which keeps the pulse running.
            postInvalidateDelayed(40L);
        }
    }
}
