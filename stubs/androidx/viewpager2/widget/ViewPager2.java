// Stands in for AndroidX ViewPager2: shows the adapter's item view at the current position, one page at a time.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.E_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;

import java.util.ArrayList;
import java.util.List;

import pager.PagerListener;

public class ViewPager2 extends FrameLayout {
    private final List<PagerListener> callbacks = new ArrayList<>();
    private final RecyclerView observer;
    private E_2 adapter;
    private h0_2 holder;
    private int currentItem;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A detached list registers with the adapter, so c() on the adapter rebinds the page.
        observer = new RecyclerView(context) {
            @Override
            public void removeAllViews() {
                super.removeAllViews();
                if (ViewPager2.this.adapter != null) showCurrent();
            }
        };
    }

    public void setAdapter(E_2 adapter) {
        this.adapter = adapter;
        observer.setAdapter(adapter);
        showCurrent();
    }

    public E_2 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and only onPageSelected is called; ViewPager2 can animate the move
     * and also reports scroll offsets and state.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.a();
        if (count <= 0) return;
        int target = Math.max(0, Math.min(count - 1, item));
        if (target == currentItem && holder != null) return;
        currentItem = target;
        showCurrent();
        for (PagerListener callback : new ArrayList<>(callbacks)) callback.onPageSelected(target);
    }

    public void registerOnPageChangeCallback(PagerListener callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(PagerListener callback) {
        callbacks.remove(callback);
    }

    void showCurrent() {
        if (holder != null && adapter != null) adapter.f(holder);
        holder = null;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.a();
        if (count <= 0) return;
        if (currentItem >= count) currentItem = count - 1;
        // Each page shown gets a new item view; ViewPager2 reuses page views through its
        // RecyclerView.
        holder = adapter.e(this);
        adapter.d(holder, currentItem);
        addView(holder.itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
