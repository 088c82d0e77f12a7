// Stands in for AndroidX RecyclerView: a vertical list that builds one item view per adapter position
// and binds them again when the data changes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every position gets a view at once, and the list does not scroll by itself; RecyclerView builds
 * views only for visible positions through its LayoutManager.
 */
public class RecyclerView extends LinearLayout {
    private final List<h0_2> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private E_2 adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(E_2 adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
            for (h0_2 holder : holders) this.adapter.f(holder);
        }
        holders.clear();
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) adapter.attached.add(this);
        rebuild();
    }

    public E_2 getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Binds every position again; like RecyclerView, the item views built before are reused. */
    void rebuild() {
        if (adapter == null) return;
        int n = adapter.a();
        while (holders.size() > n) {
            h0_2 holder = holders.remove(holders.size() - 1);
            adapter.f(holder);
            removeView(holder.itemView);
        }
        for (int i = 0; i < n; i++) {
            h0_2 holder;
            if (i < holders.size()) {
                holder = holders.get(i);
                adapter.f(holder);
            } else {
                holder = adapter.e(this);
                holders.add(holder);
                addView(holder.itemView);
            }
            adapter.d(holder, i);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, l - oldl, t - oldt);
    }

    public abstract static class ViewHolder extends h0_2 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
