/*
 * Handles the weather sound-effect switch. It stores "weather_sfx_enabled" in the
 * "belrenia_session" prefs, enables the volume bar to match and runs the refresh task if one was
 * given.
 */
package app.belrenia.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.belrenia.client.ui.BaseActivity;

import app.ui.InstanceActivityTask;

/** Weather sound effect switch; disables the volume SeekBar when off. */
public final class WeatherSfxToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;
    public final SeekBar volumeBar;
    public final InstanceActivityTask onChange;

    public WeatherSfxToggleListener(BaseActivity activity,
                                    SeekBar volumeBar,
                                    InstanceActivityTask onChange) {
        this.activity = activity;
        this.volumeBar = volumeBar;
        this.onChange = onChange;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("weather_sfx_enabled", isChecked)
                .apply();
        // volumeBar is used without a null check and must be provided, unlike onChange. The bar
        // keeps its alpha, because only the bite-sound listener dims controls.
        volumeBar.setEnabled(isChecked);
        if (onChange != null) onChange.run();
    }
}
