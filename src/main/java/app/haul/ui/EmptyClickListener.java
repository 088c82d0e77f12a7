/*
 * Click listener whose click has no effect.
 */
package app.haul.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
