// Stands in for Glide RequestBuilder (shrunk name): loads a local file, asset, content URI or drawable name; remote images are not fetched and fail to the error or placeholder drawable.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;

import imageops.ImageOptions;
import imageops.ImageScaleType;

public final class k {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest load of each target; an older load that finishes later is dropped. */
    static final Map<Object, k> ACTIVE = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int placeholderRes;
    private int errorRes;
    private boolean centerCrop;
    private RequestListener listener;

    k(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public k load(Object model) {
        this.model = model;
        return this;
    }

    public k centerCrop() {
        centerCrop = true;
        return this;
    }

    public k placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    /** The drawable shown when the load fails. */
    public k f(int resId) {
        errorRes = resId;
        return this;
    }

    public k listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both arguments are ignored, unlike Glide, which applies a transformation to the loaded
     * image.
     */
    public k transform(ImageScaleType scaleType, ImageOptions options) {
        return this;
    }

    public void C(ImageView view) {
        into(view);
    }

    public void into(ImageView view) {
        // Only the view's scale type is set, unlike Glide, which crops the bitmap itself before
        // showing it.
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        into(new Target() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(Object resource) {
                if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
                else view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        }, view);
    }

    public <T extends Target> T into(T target) {
        into(target, target);
        return target;
    }

    private void into(Target target, Object key) {
        synchronized (ACTIVE) {
            ACTIVE.put(key, this);
        }
        Drawable placeholder = drawable(placeholderRes);
        target.onLoadStarted(placeholder);
        MAIN.post(() -> {
            synchronized (ACTIVE) {
                if (ACTIVE.get(key) != this) return;
                ACTIVE.remove(key);
            }
            Object resource = null;
            // Decoding runs on the main thread at full size, with no cache, unlike Glide, which
            // decodes on a background thread, downsamples to the target size and caches.
            Bitmap bitmap = decode();
            if (bitmap != null) {
                resource = asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
            } else {
                Drawable named = namedDrawable();
                if (named != null) resource = asBitmap && named instanceof BitmapDrawable ? ((BitmapDrawable) named).getBitmap() : named;
            }
            if (resource != null) {
                // The data source is the string "LOCAL", unlike Glide, which passes a DataSource
                // value.
                if (listener == null || !listener.onResourceReady(resource, model, target, "LOCAL", true)) target.onResourceReady(resource);
                return;
            }
            // Failures come as a FileNotFoundException, unlike Glide, which passes a
            // GlideException.
            Exception failure = new java.io.FileNotFoundException("No local image for " + model);
            if (listener == null || !listener.onLoadFailed(failure, model, target, true)) {
                target.onLoadFailed(errorRes != 0 ? drawable(errorRes) : placeholder);
            }
        });
    }

    private Drawable drawable(int resId) {
        return resId == 0 ? null : context.getDrawable(resId);
    }

    private Drawable namedDrawable() {
        if (!(model instanceof String) || ((String) model).contains("/")) return null;
        int id = context.getResources().getIdentifier((String) model, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }

    private Bitmap decode() {
        if (model instanceof Bitmap) return (Bitmap) model;
        if (model == null) return null;
        String text = model.toString();
        try {
            if (text.startsWith("file:///android_asset/")) {
                try (InputStream in = context.getAssets().open(text.substring("file:///android_asset/".length()))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            if (text.startsWith("/")) return BitmapFactory.decodeFile(text);
            Uri uri = Uri.parse(text);
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) return BitmapFactory.decodeFile(uri.getPath());
            if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return in == null ? null : BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
