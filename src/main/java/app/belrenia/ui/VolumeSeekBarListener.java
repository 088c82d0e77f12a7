/*
 * Turns a 0–100 slider position into a stored volume for the bite sound (mode 0), the weather
 * effects (mode 1) or the ticker celebration (any other mode). Each call sets the percent label,
 * saves the clamped value to "belrenia_session" and runs the refresh task if there is one. Saving
 * happens on every progress change, including programmatic ones, because fromUser is ignored and
 * both touch callbacks are empty.
 */
package app.belrenia.ui;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrenia.client.ui.BaseActivity;

import app.ui.InstanceActivityTask;

/**
 * SeekBar listener for the volume sliders: mode 0 is the bite sound, mode 1 the weather
 * effects (capped at 0.5), any other mode the ticker celebration. Updates the percent label,
 * stores the volume and runs the refresh task, if any.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final int mode;
	public final TextView label;
    public final BaseActivity activity;
    public final InstanceActivityTask onChange;

    public VolumeSeekBarListener(TextView label,
                                 BaseActivity activity,
                                 InstanceActivityTask onChange,
                                 int mode) {
		this.mode = mode;
		this.label = label;
        this.activity = activity;
        this.onChange = onChange;
    }

    @Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			switch (mode) {
				case 0:
					// The label is set from the raw progress, while the value stored below is
					// clamped.
					AppUtils.setPercentText(label, progress);
					final float volume = Math.max(0f, Math.min(1f, progress / 100f));
					activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE)
							.edit().putFloat("bite_sound_volume", volume).apply();
					if (onChange != null) onChange.run();
					break;
				case 1:
					AppUtils.setPercentText(label, progress);
					// The weather volume is capped at 0.5: progress 80 stores 0.5, even though the
					// label is still set from 80.
					final float wv = Math.max(0f, Math.min(0.5f, progress / 100f));
					activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE)
							.edit().putFloat("weather_sfx_volume", wv).apply();
					if (onChange != null) onChange.run();
					break;
                default: {
                    AppUtils.setPercentText(label, progress);
                    final float tv = Math.max(0f, Math.min(1f, progress / 100f));
                    // Each ticker save also writes the full-scale flag as true in the same edit,
                    // so the flag and the volume are stored together.
                    activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE)
                            .edit()
                            .putFloat("ticker_celebration_volume", tv)
                            .putBoolean("ticker_celebration_volume_full_scale", true)
                            .apply();
                    if (onChange != null) onChange.run();
                    break;
                }
			}
		
    	}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
