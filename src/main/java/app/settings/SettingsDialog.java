package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.BiteSoundToggleListener;
import app.belrenia.ui.DeliverySettingsSaver;
import app.belrenia.ui.RingtoneCatalog;
import app.belrenia.ui.SettingsSwitchListener;
import app.belrenia.ui.SoundEntry;
import app.belrenia.ui.SoundPreviewClickListener;
import app.belrenia.ui.SpinnerChangeListener;
import app.belrenia.ui.SpinnerItemSelectedListener;
import app.belrenia.ui.SpinnerSelectionAdapter;
import app.belrenia.ui.TickerCelebrationToggleListener;
import app.belrenia.ui.VolumeSeekBarListener;
import app.belrenia.ui.WeatherSfxToggleListener;
import app.ui.InstanceActivityTask;

/**
 * The sound and notification settings: bite sound (on/off, volume, choice with preview; premium
 * sounds only for supporters), weather sounds (on/off, volume), ticker celebration (on/off,
 * foreground only, volume), server quiet mode and the delivery modes of record and friend-haul
 * notifications. Everything is kept in the prefs belrenia_session by the settings listeners;
 * quiet mode, the bite sound and the delivery modes are also sent to the server.
 *
 * The profile's settings tab opens it without a refresh task; the fishing screen can pass the
 * task that re-applies its sounds (InstanceActivityTask kind 2).
 */
public final class SettingsDialog {
    private SettingsDialog() {
    }

    /** The delivery mode labels, in the order of AppUtils' modes 0 off, 1 app, 2 app and push. */
    static List<String> deliveryLabels(Context context) {
        List<String> labels = new ArrayList<>();
        labels.add(context.getString(R.string.settings_delivery_off));
        labels.add(context.getString(R.string.settings_delivery_app));
        labels.add(context.getString(R.string.settings_delivery_push));
        return labels;
    }

    /** Progress of a 0..1 volume on a 0..100 bar. */
    static int percent(float volume) {
        return Math.round(Math.max(0f, Math.min(1f, volume)) * 100f);
    }

    /** The position of the stored bite sound, or 0 when that sound is not allowed. */
    static int biteSoundIndex(Context context, boolean premium) {
        SoundEntry saved = RingtoneCatalog.findByKey(AppUtils.getBiteSoundKey(context));
        int index = RingtoneCatalog.allSounds.indexOf(saved);
        return index >= 0 && RingtoneCatalog.isAllowed(index, premium) ? index : 0;
    }

    /** Builds the settings view with its current values and listeners, and shows it. */
    public static Dialog show(BaseActivity activity, InstanceActivityTask onChange) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        BelreniaApp app = activity.app;
        SharedPreferences prefs = activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE);
        boolean premium = app != null && app.sessionData != null && app.sessionData.isSupporter();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_settings, null, false);

        // Bite sound: switch, volume, choice and sample.
        Switch biteSwitch = view.findViewById(R.id.settings_bite_switch);
        SeekBar biteVolume = view.findViewById(R.id.settings_bite_volume);
        TextView biteVolumeLabel = view.findViewById(R.id.settings_bite_volume_label);
        Spinner biteSpinner = view.findViewById(R.id.settings_bite_spinner);
        ImageButton bitePreview = view.findViewById(R.id.settings_bite_preview);
        List<String> soundLabels = new ArrayList<>();
        for (Object entry : RingtoneCatalog.allSounds) {
            soundLabels.add(activity.getString(((SoundEntry) entry).labelRes));
        }
        int soundIndex = biteSoundIndex(activity, premium);
        int[] selection = {soundIndex};
        int[] position = {soundIndex};
        SpinnerSelectionAdapter soundAdapter = new SpinnerSelectionAdapter(activity, soundLabels, premium, selection);
        biteSpinner.setAdapter(soundAdapter);
        biteSpinner.setSelection(soundIndex, false);
        int bitePercent = percent(AppUtils.getBiteSoundVolume(activity));
        biteVolume.setProgress(bitePercent);
        AppUtils.setPercentText(biteVolumeLabel, bitePercent);
        boolean biteEnabled = AppUtils.isBiteSoundEnabled(activity);
        biteSwitch.setChecked(biteEnabled);
        BiteSoundToggleListener biteToggle = new BiteSoundToggleListener(activity, biteVolume, biteSpinner, bitePreview, onChange);
        // The same enabled states the switch sets when toggled.
        biteToggle.onCheckedChanged(biteSwitch, biteEnabled);
        biteSwitch.setOnCheckedChangeListener(biteToggle);
        biteVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(biteVolumeLabel, activity, onChange, 0));
        biteSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(
                RingtoneCatalog.allSounds, premium, biteSpinner, selection, activity, position, onChange, soundAdapter));
        bitePreview.setOnClickListener(new SoundPreviewClickListener(activity, biteSpinner, RingtoneCatalog.allSounds, premium));

        // Weather sounds (the volume is capped at 0.5).
        Switch weatherSwitch = view.findViewById(R.id.settings_weather_switch);
        SeekBar weatherVolume = view.findViewById(R.id.settings_weather_volume);
        TextView weatherVolumeLabel = view.findViewById(R.id.settings_weather_volume_label);
        int weatherPercent = Math.min(50, percent(prefs.getFloat("weather_sfx_volume", 0.35f)));
        weatherVolume.setProgress(weatherPercent);
        AppUtils.setPercentText(weatherVolumeLabel, weatherPercent);
        boolean weatherEnabled = prefs.getBoolean("weather_sfx_enabled", true);
        weatherSwitch.setChecked(weatherEnabled);
        weatherVolume.setEnabled(weatherEnabled);
        weatherSwitch.setOnCheckedChangeListener(new WeatherSfxToggleListener(activity, weatherVolume, onChange));
        weatherVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(weatherVolumeLabel, activity, onChange, 1));

        // Ticker celebration: on/off, only while the app is in front, volume.
        Switch tickerSwitch = view.findViewById(R.id.settings_ticker_switch);
        SwitchCompat tickerForeground = view.findViewById(R.id.settings_ticker_foreground_switch);
        SeekBar tickerVolume = view.findViewById(R.id.settings_ticker_volume);
        TextView tickerVolumeLabel = view.findViewById(R.id.settings_ticker_volume_label);
        int tickerPercent = percent(AppUtils.getTickerCelebrationVolume(activity));
        tickerVolume.setProgress(tickerPercent);
        AppUtils.setPercentText(tickerVolumeLabel, tickerPercent);
        boolean tickerEnabled = prefs.getBoolean("ticker_celebration_enabled", true);
        tickerSwitch.setChecked(tickerEnabled);
        tickerForeground.setChecked(prefs.getBoolean("ticker_celebration_foreground_only", false));
        tickerForeground.setEnabled(tickerEnabled);
        tickerVolume.setEnabled(tickerEnabled);
        tickerSwitch.setOnCheckedChangeListener(new TickerCelebrationToggleListener(activity, tickerForeground, tickerVolume, onChange));
        tickerForeground.setOnCheckedChangeListener(new SettingsSwitchListener(activity, onChange, 1));
        tickerVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(tickerVolumeLabel, activity, onChange, 2));

        // Server quiet mode and the delivery modes reach the server, so they need the controller.
        Switch quietSwitch = view.findViewById(R.id.settings_quiet_switch);
        quietSwitch.setChecked(prefs.getBoolean("server_quiet_enabled", false));
        Spinner belreniaSpinner = view.findViewById(R.id.settings_delivery_belrenia_spinner);
        Spinner fishSpinner = view.findViewById(R.id.settings_delivery_fish_spinner);
        Spinner waterSpinner = view.findViewById(R.id.settings_delivery_water_spinner);
        Spinner friendSpinner = view.findViewById(R.id.settings_delivery_friend_spinner);
        int belreniaMode = AppUtils.readDeliveryMode(1, activity, "records_belrenia_delivery", "records_belrenia_enabled");
        int fishMode = AppUtils.getFishDeliveryMode(activity);
        int waterMode = AppUtils.getWaterDeliveryMode(activity);
        int friendMode = AppUtils.readDeliveryMode(2, activity, "friend_hauls_delivery", "friend_hauls_enabled");
        List<String> modes = deliveryLabels(activity);
        Spinner[] spinners = {belreniaSpinner, fishSpinner, waterSpinner, friendSpinner};
        int[] current = {belreniaMode, fishMode, waterMode, friendMode};
        for (int i = 0; i < spinners.length; i++) {
            spinners[i].setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_option_item, modes));
            spinners[i].setSelection(current[i], false);
        }
        boolean online = app != null && app.adController != null;
        quietSwitch.setEnabled(online);
        for (Spinner spinner : spinners) {
            spinner.setEnabled(online);
        }
        if (online) {
            quietSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(view, app, 0));
            DeliverySettingsSaver saver = new DeliverySettingsSaver(view, belreniaSpinner, fishSpinner, waterSpinner, friendSpinner, app);
            for (int i = 0; i < spinners.length; i++) {
                // Starting from the shown mode, the first selection callback saves nothing.
                spinners[i].setOnItemSelectedListener(new SpinnerChangeListener(current[i], saver));
            }
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.settings_close, null)
                .create();
        // A sample still playing stops with the dialog.
        dialog.setOnDismissListener(d -> AppUtils.stopAndReleaseSound());
        dialog.show();
        return dialog;
    }
}
