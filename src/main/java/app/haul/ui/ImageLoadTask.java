/*
 * Looks up the species by id in the session data. It hands the species' largest size and weight,
 * together with this haul's size and weight, to an ImageSizer. Posting to the container delays the
 * sizing until the container's queued layout work has run.
 */
package app.haul.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrenia.client.BelreniaApp;

import org.json.JSONObject;

/**
 * Reads the fish species and posts an ImageSizer to the container, so sizing runs after
 * the pending layout.
 */
public final class ImageLoadTask implements Runnable {
    public final BelreniaApp app;
    public final int fishId;
    public final int size;
    public final int weight;
    public final ImageView imageView;
    public final FrameLayout container;
    public final HaulInfoDialog owner;

    public ImageLoadTask(HaulInfoDialog owner, BelreniaApp app, int fishId, ImageView imageView, FrameLayout container, int size, int weight) {
        this.owner = owner;
        this.app = app;
        this.fishId = fishId;
        this.imageView = imageView;
        this.container = container;
        this.size = size;
        this.weight = weight;
    }

    @Override
    public void run() {
        JSONObject item = app.sessionData.findFishById(fishId);
        // An unknown species gives 0 for both limits instead of stopping, which leaves ImageSizer
        // at its 0.1 minimum width share.
        int maxSize = item != null ? item.optInt("size", 0) : 0;
        int maxWeight = item != null ? item.optInt("weight", 0) : 0;
        container.post(new ImageSizer(owner, size, maxSize, imageView, weight, maxWeight, container));
    }
}
