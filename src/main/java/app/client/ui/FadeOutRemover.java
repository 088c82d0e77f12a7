/*
 * Runnable that works in two stages on a transient TextView. Built with (view, parent), it waits
 * one second, fades the view to zero alpha over 260 ms and, when the fade ends, runs a second
 * instance built with (parent, view). That second instance removes the view from its parent, so
 * the argument order alone picks the stage.
 */
package app.client.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belrenia.client.ui.InstanceActivity;

public final class FadeOutRemover implements Runnable {
    public final int mode;
    public final ViewGroup parent;
    public final TextView view;

    public FadeOutRemover(TextView view, ViewGroup parent) {
        this.mode = 0;
        this.view = view;
        this.parent = parent;
    }

    public FadeOutRemover(ViewGroup parent, TextView view) {
        this.mode = 1;
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void run() {
        TextView localView = view;
        ViewGroup localParent = parent;
        // mode 0 fades the view out, then mode 1 removes it from its parent
        switch (mode) {
            case 0:
                localView.animate().alpha(0f).setStartDelay(1000).setDuration(260).withEndAction(new FadeOutRemover(localParent, localView)).start();
                return;
            default:
                localParent.removeView(localView);
                return;
        }
    }
}
