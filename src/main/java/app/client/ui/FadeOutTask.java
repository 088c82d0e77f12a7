/*
 * Fades a frame layout out and then detaches it from its container, with each phase run as its own
 * mode. The two constructors differ only in parameter order: (view, container) selects mode 0 and
 * (container, view) selects mode 1. Mode 0's end action builds the mode 1 instance.
 */
package app.client.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Mode 0 = fades the view out after a delay, then removes it through a mode 1 task.
 * Mode 1 = removes the view from its container.
 */
public final class FadeOutTask implements Runnable {

    public final FrameLayout view;
    public final ViewGroup container;
    public final int mode;

    public FadeOutTask(ViewGroup parent, FrameLayout star) {
        this.mode = 1;
        this.container = parent;
        this.view = star;
    }

    public FadeOutTask(FrameLayout star, ViewGroup parent) {
        this.mode = 0;
        this.view = star;
        this.container = parent;
    }

    @Override
    public void run() {
        FrameLayout star = this.view;
        ViewGroup parent = this.container;
        switch (mode) {
            case 0: {
                // The fade waits 1000ms and lasts 260ms, so removal happens about 1.26s after run
                // starts.
                int _maxDelay = 1_000;
                star.animate()
                    .alpha(0f)
                    .setStartDelay(_maxDelay)
                    .setDuration(260)
                    .withEndAction(new FadeOutTask(parent, star))
                    .start();
                break;
            }
            default: {
                parent.removeView(star);
                break;
            }
        }
    }
}
