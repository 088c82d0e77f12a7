/*
 * Image-load target that shows a spot photo only while the view still carries the expected tag. It
 * substitutes the placeholder for a null result and frames the drawable for the spot through
 * AppUtils before setting it.
 */
package app.belrenia.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import imageload.ViewTarget;

import org.json.JSONObject;

public final class SpotImageTarget extends ViewTarget {

    public final String expectedTag;
    public final ImageView imageView;
    public final Drawable placeholder;
    public final Context context;
    public final JSONObject spot;

    public SpotImageTarget(
            ImageView imageView,
            String expectedTag,
            ImageView target,
            Drawable placeholder,
            Context context,
            JSONObject spot) {
        // The first ImageView goes to the superclass; the imageView field holds the separate
        // target argument, which is the view checked and updated below.
        super(imageView, 1);
        this.expectedTag = expectedTag;
        this.imageView = target;
        this.placeholder = placeholder;
        this.context = context;
        this.spot = spot;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        // Skip results for a view that has been rebound to another image meanwhile.
        if (!expectedTag.equals(imageView.getTag(2131297074)))
            return;

        if (drawable == null)
            drawable = placeholder;

        final Drawable framedDrawable =
                AppUtils.framePhotoDrawable(context, drawable, spot);
        imageView.setImageDrawable(framedDrawable);
    }

    @Override
    public final void onResourceReady(Object resource) {
        // Any resource that is not a Drawable fails this cast with a ClassCastException.
        onDrawableLoaded((Drawable) resource);
    }
}
