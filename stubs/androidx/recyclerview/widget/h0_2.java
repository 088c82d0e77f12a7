// Stands in for AndroidX RecyclerView ViewHolder (shrunk name): holds one item view.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class h0_2 {
    public final View itemView;

    public h0_2(View itemView) {
        if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
        this.itemView = itemView;
    }
}
