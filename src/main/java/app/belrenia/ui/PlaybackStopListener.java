package app.belrenia.ui;

import android.media.MediaPlayer;

/** Auto-stop (and release the player) when the sample runs to completion. */
public final class PlaybackStopListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releases the shared player, so the next preview creates a fresh one.
        AppUtils.stopAndReleaseSound();
    }
}
