/*
 * Bound to an ImageView; after the base class handles a drawable in k, it writes an f_2 built from
 * the drawable's scaled height-to-width ratio into state. l forwards any object to k as a
 * Drawable.
 */
package app.lexicon;

import android.graphics.drawable.Drawable;

import android.widget.ImageView;

import V.W_2;

import C3.a_2;

import a1.f_2;

public final class ImageSizeTarget extends a_2 {

    public final W_2 state;
    public final float baseRatio;
    public final float density;

    public ImageSizeTarget(ImageView view, W_2 state, float baseRatio, float density) {
        super(view, 1);
        this.state = state;
        this.baseRatio = baseRatio;
        this.density = density;
    }

    @Override
    public final void k(Drawable drawable) {

        super.k(drawable);
        // Publishes the height that keeps the drawable's aspect ratio.
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            if (intrinsicWidth > 0) {
                int intrinsicHeight = drawable.getIntrinsicHeight();
                float heightFloat = intrinsicHeight;
                float widthFloat = (float) drawable.getIntrinsicWidth();
                // ratio = height / width / density * baseRatio; e.g. a drawable 200 wide and 100
                // high with density 2 and baseRatio 300 gives 0.5 / 2 * 300 = 75. Widths of 0 or
                // below leave state untouched.
                float ratio = heightFloat / widthFloat;
                float density =  this.density;
                ratio /= density;
                float baseRatio = this.baseRatio;
                ratio *= baseRatio;

                f_2 size = new f_2(ratio);

                state.setValue(size);
            }
        }
    }

    @Override
    public final void l(Object object) {
        k((Drawable) object);
    }
}
