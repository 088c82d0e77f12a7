package app.belrenia.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.belrenia.client.ui.BaseActivity;

import app.ui.InstanceActivityTask;

/**
 * Wires the "bite sound" Switch in settings. On toggle, saves the new pref, flips the SeekBar /
 * Spinner / play-button enabled state to match (dimming the alpha when disabled), and runs the
 * refresh task.
 *
 * `spinner`, `button` and `onChange` may be null. The volume bar is always provided.
 */
public final class BiteSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;
    public final SeekBar volumeBar;
    public final Spinner spinner;
    public final ImageButton button;
    public final InstanceActivityTask onChange;

    public BiteSoundToggleListener(BaseActivity activity,
                                  SeekBar volumeBar,
                                  Spinner spinner,
                                  ImageButton button,
                                  InstanceActivityTask onChange) {
        this.activity = activity;
        this.volumeBar = volumeBar;
        this.spinner = spinner;
        this.button = button;
        this.onChange = onChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // apply() updates the in-memory prefs at once. The refresh task and the preview button's
        // enabled check therefore see the new value.
        activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("bite_sound_enabled", isChecked)
                .apply();
        // volumeBar is dereferenced without a check and must be non-null.
        volumeBar.setEnabled(isChecked);
        volumeBar.setAlpha(isChecked ? 1f : 0.55f);
        if (spinner != null) {
            spinner.setEnabled(isChecked);
            spinner.setAlpha(isChecked ? 1f : 0.55f);
        }
        if (button != null) {
            button.setEnabled(isChecked);
            // The play button dims to 0.45, slightly further than the bar and spinner at 0.55.
            button.setAlpha(isChecked ? 1f : 0.45f);
        }
        // Runs last, after the pref and the widget states are updated.
        if (onChange != null) {
            onChange.run();
        }
    }
}
