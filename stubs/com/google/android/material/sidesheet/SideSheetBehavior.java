// Stands in for Material SideSheetBehavior: h the state, i the drag helper, r() sets the state.
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> {
    public int h = 5;
    public ViewDragHelper i;

    public void r(int state) {
        h = state;
    }
}
