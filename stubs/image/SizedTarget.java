// Stands in for Glide CustomTarget: a target of a given size that is not a view.
package image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

public abstract class SizedTarget implements Target {
    public final int width;
    public final int height;

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
