/*
 * Immutable pair of a Runnable and an ImageView, with no logic of its own.
 */
package app.belrenia.ui;

import android.widget.ImageView;

public final class ViewAction {

    public final Runnable action;
    public final ImageView view;

    public ViewAction(Runnable action, ImageView view) {
        this.action = action;
        this.view = view;
    }

}
