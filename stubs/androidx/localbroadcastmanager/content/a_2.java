// Stands in for a shrunk AndroidX holder class: a kind and two values (custom tabs intent and options, card view and its background, saver functions).
package androidx.localbroadcastmanager.content;

import android.view.View;

public final class a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** Card view kind: pads the card's content by the shadow space. */
    public final void v(int left, int top, int right, int bottom) {
        ((View) b).setPadding(left, top, right, bottom);
    }
}
