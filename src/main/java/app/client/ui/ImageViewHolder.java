/*
 * Holds the fishImageView, looked up once from a row view so that binding code can reach it
 * without another search.
 */
package app.client.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.h0_2;

import com.belrenia.client.R;

public final class ImageViewHolder extends h0_2 {
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.fishImageView);
    }
}
