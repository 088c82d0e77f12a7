/*
 * Shows a list of bitmaps in rows inflated from layout_fish_boxed_item, each tinted by one shared
 * saturation value. setItems replaces the list contents and then calls c(). Each bound row gets
 * its bitmap and a color filter built from saturation, and f() removes both from a row.
 */
package app.client.ui;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.E_2;
import androidx.recyclerview.widget.h0_2;

import com.belrenia.client.R;

import java.util.ArrayList;

public final class GrayscaleBitmapAdapter extends E_2 {

    public final ArrayList bitmaps = new ArrayList();
    /**
     * Saturation is read when each row is bound, so a change shows only on rows bound afterwards.
     */
    public float saturation = 1.0f;

    @Override
    public final int a() {
        return this.bitmaps.size();
    }

    @Override
    public final void d(h0_2 holder, int position) {
        ImageViewHolder vh = (ImageViewHolder) holder;
        Bitmap bmp = (Bitmap) this.bitmaps.get(position);
        ImageView iv = vh.imageView;
        iv.setImageBitmap(bmp);

        float s = this.saturation;
        float inv = 1.0f - s;
        float cvar = inv * 128.0f;
        // Each RGB channel becomes c*s + (1-s)*128 while alpha stays the same. s = 1 leaves colors
        // as they are, s = 0 makes every pixel mid gray, and s = 0.5 maps a channel of 200 to 100
        // + 64 = 164.
        ColorMatrix matrix = new ColorMatrix(new float[]{
                s, 0.0f, 0.0f, 0.0f, cvar,
                0.0f, s, 0.0f, 0.0f, cvar,
                0.0f, 0.0f, s, 0.0f, cvar,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });

        iv.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public final h0_2 e(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fish_boxed_item, parent, false);
        return new ImageViewHolder(root);
    }

    @Override
    public final void f(h0_2 holder) {
        ImageViewHolder vh = (ImageViewHolder) holder;
        ImageView iv = vh.imageView;
        iv.setImageDrawable(null);
        iv.clearColorFilter();
    }

    public final void setItems(ArrayList _bitmaps) {
        // The items are copied into the adapter's own list, so later changes to the _bitmaps list
        // are not seen here.
        this.bitmaps.clear();
        this.bitmaps.addAll(_bitmaps);
        c();
    }
}
