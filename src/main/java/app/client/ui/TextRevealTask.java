package app.client.ui;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fades the text view in while moving it to the given offset, then hands it to
 * FadeOutRemover together with its container.
 */
public final class TextRevealTask implements Runnable {

    public final TextView textView;
    public final int offsetX;
    public final int offsetY;
    public final ViewGroup container;

    public TextRevealTask(TextView textView, int offsetX, int offsetY, ViewGroup container) {
        this.textView = textView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.container = container;
    }

    @Override
    public void run() {
        TextView view = this.textView;
        // The translations are absolute targets. FadeOutRemover runs only if the 1280 ms animation
        // ends normally, not if it is cancelled.
        view.animate().alpha(1f).translationX(offsetX).translationY(offsetY).setDuration(1280)
            .withEndAction(new FadeOutRemover(view, container)).start();
    }
}
