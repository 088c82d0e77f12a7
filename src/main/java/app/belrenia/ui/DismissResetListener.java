/*
 * Clears RatingPrompt.soundEnabledFlag each time a dialog it is attached to is dismissed.
 */
package app.belrenia.ui;

import android.content.DialogInterface;

public final class DismissResetListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(
            DialogInterface dialog
    ) {
        RatingPrompt.soundEnabledFlag = false;
    }
}
