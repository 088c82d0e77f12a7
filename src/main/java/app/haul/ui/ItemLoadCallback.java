/*
 * Listener registered while species data loads. When a fish list arrives, it looks up the species
 * and, if the dialog is still showing, posts an ImageSizer with the species limits. The data, info
 * and error callbacks are empty, so an error changes nothing here.
 */
package app.haul.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.model.ConnectionListener;

import com.belrenia.client.BelreniaApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sizes the image once the fish list arrives. Only onFishList acts.
 */
public final class ItemLoadCallback implements ConnectionListener {
    public final ImageView image;
    public final BelreniaApp app;
    public final int fishId;
    public final int size;
    public final int weight;
    public final FrameLayout container;
    public final HaulInfoDialog owner;

    public ItemLoadCallback(HaulInfoDialog owner, BelreniaApp app, int fishId, ImageView image, FrameLayout container, int size, int weight) {
        this.owner = owner;
        this.app = app;
        this.fishId = fishId;
        this.image = image;
        this.container = container;
        this.size = size;
        this.weight = weight;
    }

    public void onData(JSONObject data) {
    }

    @Override
    public void onFishList(JSONArray array) {
        JSONObject item = app.sessionData.findFishById(fishId);
        // With no such fish in the list, nothing happens and the load is left running.
        if (item == null) return;
        int maxSize = item.optInt("size", 0);
        int maxWeight = item.optInt("weight", 0);
        // A species without a positive largest size cannot be scaled, so the load is cancelled
        // without sizing.
        if (maxSize <= 0) {
            owner.cancelImageLoad();
            return;
        }
        // Sizing is posted only while the dialog is on screen; cancelImageLoad runs in both cases.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            container.post(new ImageSizer(owner, size, maxSize, image, weight, maxWeight, container));
        }
        owner.cancelImageLoad();
    }

    public void onInfo(JSONObject data) {
    }

    @Override
    public void onError(String error) {
    }
}
