// Stands in for Glide ImageViewTarget (shrunk name): k() shows a drawable, l() the loaded resource.
package C3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

public class a_2 implements Target {
    public final ImageView a;
    public final int kind;

    public a_2(ImageView view, int kind) {
        a = view;
        this.kind = kind;
    }

    public void k(Drawable drawable) {
        a.setImageDrawable(drawable);
    }

    public void l(Object resource) {
        if (resource instanceof Bitmap) a.setImageBitmap((Bitmap) resource);
        else k((Drawable) resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        k(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        k(errorDrawable);
    }

    /**
     * Unlike Glide, this stub takes no transition and does not start an animatable resource.
     */
    @Override
    public void onResourceReady(Object resource) {
        l(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        k(placeholder);
    }
}
