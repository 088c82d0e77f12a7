/*
 * Scroll listener that calls invalidate on the activity's fishing overlay after every RecyclerView
 * scroll, forcing it to redraw; while the overlay is null, scrolling does nothing.
 */
package app.client.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenia.client.ui.InstanceActivity;

public final class ScrollInvalidator extends RecyclerView.OnScrollListener {
    public final InstanceActivity activity;
    public ScrollInvalidator(InstanceActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View view = activity.fishingOverlay;
        if (view != null) {
            view.invalidate();
        }
    }
}
