/*
 * Plays a one-off preview of the bite sound chosen in the spinner, at the stored bite-sound
 * volume, through the shared AppUtils.mediaPlayer. A tap does nothing when bite sound is off, when
 * the selection is out of range or when the volume is effectively zero. It shows a premium-only
 * error when RingtoneCatalog rejects the choice. The completion listener and the catch block both
 * end in stopAndReleaseSound, so the shared player is released however playback ends.
 */
package app.belrenia.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Spinner;

import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;

import app.compose.util.ComposeHelpers;
import app.ui.ErrorListener;

import java.util.List;

/**
 * The button that plays the currently-selected bite-sound sample.
 *
 * Any previous preview is stopped first via stopAndReleaseSound(), so tapping through samples does not stack audio.
 */
public final class SoundPreviewClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final Spinner spinner;
    /**
     * Raw list whose elements are cast to SoundEntry; its indices must line up with the spinner
     * positions, since the selected position indexes it directly.
     */
    public final List sounds;
    public final boolean premium;

    public SoundPreviewClickListener(BaseActivity activity,
                                     Spinner spinner,
                                     List sounds,
                                     boolean premium) {
        this.activity = activity;
        this.spinner = spinner;
        this.sounds = sounds;
        this.premium = premium;
    }

    @Override
    public void onClick(View view) {
        final Context context = activity;
        if (!AppUtils.isBiteSoundEnabled(context)) return;

        final int position = spinner.getSelectedItemPosition();
        if (position < 0 || position >= sounds.size()) return;

        if (!RingtoneCatalog.isAllowed(position, premium)) {
            ComposeHelpers.showErrorDialog(context, context.getString(R.string.premium_only));
            return;
        }

        final int sampleId = ((SoundEntry) sounds.get(position)).soundResId;
        // The stored volume is clamped to 0..1, so a stored 1.4 plays at 1.0; anything at or below
        // 0.001 then returns without touching the current player.
        final float volume = Math.max(0f, Math.min(1f, AppUtils.getBiteSoundVolume(context)));
        if (volume <= 0.001f) return;

        AppUtils.stopAndReleaseSound();
        try {
            // MediaPlayer.create returns null when it fails; the null is still stored in
            // AppUtils.mediaPlayer and nothing plays.
            final MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), sampleId);
            AppUtils.mediaPlayer = player;
            if (player != null) {
                player.setVolume(volume, volume);
                AppUtils.mediaPlayer.setOnCompletionListener(new PlaybackStopListener());
                AppUtils.mediaPlayer.setOnErrorListener(new ErrorListener(1));
                AppUtils.mediaPlayer.start();
            }
        } catch (Exception e) {
            AppUtils.stopAndReleaseSound();
        }
    }
}
