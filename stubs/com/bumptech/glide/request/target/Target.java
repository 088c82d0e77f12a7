// Stands in for Glide Target: where a load delivers its placeholder, result or failure.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public interface Target {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(Object resource);

    void onLoadCleared(Drawable placeholder);
}
