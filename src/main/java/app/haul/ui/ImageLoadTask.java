package app.haul.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrenia.client.BelreniaApp;

import org.json.JSONObject;

/**
 * Reads the item at the position and posts an ImageSizer to the container, so sizing runs after
 * the pending layout.
 */
public final class ImageLoadTask implements Runnable {
    public final BelreniaApp app;
    public final int position;
    public final int width;
    public final int height;
    public final ImageView imageView;
    public final FrameLayout container;
    public final HaulInfoDialog owner;

    public ImageLoadTask(HaulInfoDialog owner, BelreniaApp app, int position, ImageView imageView, FrameLayout container, int width, int height) {
        this.owner = owner;
        this.app = app;
        this.position = position;
        this.imageView = imageView;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        JSONObject item = app.sessionData.findFishById(position);
        // A missing item gives zero for both values.
        int gapStart = item != null ? item.optInt("size", 0) : 0;
        int gapEnd = item != null ? item.optInt("weight", 0) : 0;
        ImageView iv = imageView;
        int w = width;
        int h = height;
        View av = container;
        av.post(new ImageSizer(owner, w, gapStart, iv, h, gapEnd, av));
    }
}
