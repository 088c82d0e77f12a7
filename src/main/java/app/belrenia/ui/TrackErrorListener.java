/*
 * Handles a playback error on a celebration track. It logs the track, resource id and error codes,
 * then clears the slot and releases the player when the slot still holds it.
 */
package app.belrenia.ui;

import android.media.MediaPlayer;
import android.util.Log;

import enums.TextBuilders;

public final class TrackErrorListener implements MediaPlayer.OnErrorListener {
    public final String tag;
    public final int track;
    public final int soundResId;

    public TrackErrorListener(String tag, int track, int soundResId) {
        this.tag = tag;
        this.track = track;
        this.soundResId = soundResId;
    }

    @Override
    public final boolean onError(MediaPlayer failedPlayer, int what, int extra) {
        Log.w("BelreNiaCelebration", this.tag + " Playback error track=" + TextBuilders.trackName(this.track) + " soundRes=" + this.soundResId + " what=" + what + " extra=" + extra);
        if (CelebrationPlayer.getPlayer(this.track) == failedPlayer) {
            CelebrationPlayer.setPlayer(null, this.track);
            CelebrationPlayer.releasePlayer(failedPlayer);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
