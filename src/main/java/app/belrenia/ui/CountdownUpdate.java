package app.belrenia.ui;

import adtracking.TaggedHolder;

import android.view.View;
import android.widget.TextView;

import com.belrenia.client.R;
import com.belrenia.client.ui.BootstrapActivity;

/**
 * CountdownUpdate either passes a count to the target holder or shows the retry message
 * on the bootstrap screen held by the target.
 */
public final class CountdownUpdate implements Runnable {
    /** Holder target whose public method applies the update. */
    public final TaggedHolder target;
    public final int seconds;
    public final int opcode;

    /** Always builds the bootstrap retry update; the last argument is not used. */
    public CountdownUpdate(TaggedHolder target, int seconds, int unusedFlag) {
        this.opcode = 2;
        this.target = target;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        // Opcodes 0 and 1 pass the count to showCount. Any other, including 2 from the
        // three-argument constructor, updates the bootstrap screen.
        switch (this.opcode) {
            case 0: {
                this.target.showCount(seconds);
                break;
            }
            case 1: {
                this.target.showCount(seconds);
                break;
            }
            default: {
                // In this branch payload must be a BootstrapActivity, or the cast throws.
                BootstrapActivity activity = (BootstrapActivity) this.target.payload;
                // A finishing activity is left untouched.
                if (!activity.isFinishing()) {
                    activity.catalogLoading = false;
                    activity.catalogFailed = true;
                    activity.statusText.setText(activity.getString(R.string.common_connection_lost_retry, new Object[]{Integer.valueOf(this.seconds)}));
                    TextView view = activity.retryText;
                    // retryText may be null; the status text is still set.
                    if (view != null) {
                        view.setText(R.string.common_reload_now);
                        activity.retryText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * marker only separates this signature from the three-argument constructor and is never read.
     */
    public CountdownUpdate(TaggedHolder target, int seconds, int opcode, byte marker) {
        this.opcode = opcode;
        this.target = target;
        this.seconds = seconds;
    }
}
