/*
 * Handles the ticker-celebration switch. It stores "ticker_celebration_enabled" in the
 * "belrenia_session" prefs, enables or disables the foreground-only switch and the volume bar to
 * match, and then runs the refresh task if one was given.
 */
package app.belrenia.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.belrenia.client.ui.BaseActivity;

import app.ui.InstanceActivityTask;

/**
 * Ticker celebration switch: saves the pref, sets the enabled state of the foreground-only switch
 * and the volume bar, and runs the refresh task (like {@link WeatherSfxToggleListener}).
 */
public final class TickerCelebrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;
    /**
     * Must not be null, like volumeBar; only onChange is checked for null. Unlike the bite-sound
     * listener, the disabled controls keep their alpha.
     */
    public final SwitchCompat switchView;
    public final SeekBar volumeBar;
    public final InstanceActivityTask onChange;

    public TickerCelebrationToggleListener(BaseActivity activity,
                                           SwitchCompat foregroundOnlySwitch,
                                           SeekBar volumeBar,
                                           InstanceActivityTask onChange) {
        this.activity = activity;
        this.switchView = foregroundOnlySwitch;
        this.volumeBar = volumeBar;
        this.onChange = onChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The pref is saved before the refresh task runs; apply updates the in-memory prefs at
        // once, so the task reads the new value.
        activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("ticker_celebration_enabled", isChecked)
                .apply();
        switchView.setEnabled(isChecked);
        volumeBar.setEnabled(isChecked);
        if (onChange != null) onChange.run();
    }
}
