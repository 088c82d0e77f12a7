package app.haul.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.model.ConnectionListener;

import com.belrenia.client.BelreniaApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sizes the image once the list load arrives. Only onList acts.
 */
public final class ItemLoadCallback implements ConnectionListener {
    public final ImageView image;
    public final BelreniaApp app;
    public final int position;
    public final int width;
    public final int height;
    public final FrameLayout container;
    public final HaulInfoDialog owner;

    public ItemLoadCallback(HaulInfoDialog owner, BelreniaApp app, int position, ImageView image, FrameLayout container, int width, int height) {
        this.owner = owner;
        this.app = app;
        this.position = position;
        this.image = image;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public void onData(JSONObject data) {
    }

    @Override
    public void onFishList(JSONArray array) {
        JSONObject item = app.sessionData.findFishById(position);
        // With no item at the position, nothing happens and the load is left running.
        if (item == null) return;
        int gapStart = item.optInt("size", 0);
        int gapEnd = item.optInt("weight", 0);
        // A non-positive size stops the load without sizing the image.
        if (gapStart <= 0) {
            owner.cancelImageLoad();
            return;
        }
        // Sizing is posted only while the dialog is showing, but the load is cancelled either way.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            ImageView iv = image;
            View av = container;
            av.post(new ImageSizer(owner, width, gapStart, iv, height, gapEnd, av));
        }
        owner.cancelImageLoad();
    }

    public void onInfo(JSONObject data) {
    }

    @Override
    public void onError(String error) {
    }
}
