// Stands in for Glide's CustomViewTarget under a shrunk name: a Glide Target bound to a view that
// hands a loaded or failed image to onDrawableLoaded.
package imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.Target;

public abstract class ViewTarget implements Target {
    public final View view;
    public final int kind;

    public ViewTarget(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public abstract void onDrawableLoaded(Drawable drawable);

    @Override
    public abstract void onResourceReady(Object resource);

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        onDrawableLoaded(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
