// Stands in for Glide RequestManager: starts loads and clears targets.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public k asBitmap() {
        return new k(context, true);
    }

    public k load(Object model) {
        return new k(context, false).load(model);
    }

    /** load(). */
    public k l(Object model) {
        return load(model);
    }

    /** Drops the view's pending load and its image. */
    public void clear(View view) {
        synchronized (k.ACTIVE) {
            k.ACTIVE.remove(view);
        }
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(null);
    }
}
