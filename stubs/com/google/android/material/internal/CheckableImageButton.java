// Stands in for Material CheckableImageButton: an ImageButton that can be made not pressable.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    private boolean pressable = true;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPressable(boolean pressable) {
        this.pressable = pressable;
    }

    /**
     * Unpressable, this clears pressed state; Material's ignores the call instead.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressable && pressed);
    }
}
