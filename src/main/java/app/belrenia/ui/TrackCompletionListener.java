/*
 * Frees a celebration track when its sound finishes. After logging, it clears the track slot and
 * releases the player only if the slot still holds the finished player. A player that a newer task
 * has already installed is left untouched.
 */
package app.belrenia.ui;

import android.media.MediaPlayer;
import android.util.Log;

import enums.TextBuilders;

public final class TrackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final String tag;
    public final int track;

    public TrackCompletionListener(String tag, int track) {
        this.tag = tag;
        this.track = track;
    }

    @Override
    public final void onCompletion(MediaPlayer completedPlayer) {
        Log.w("BelreNiaCelebration", this.tag + " completed track=" + TextBuilders.trackName(this.track));
        if (CelebrationPlayer.getPlayer(this.track) == completedPlayer) {
            CelebrationPlayer.setPlayer(null, this.track);
            CelebrationPlayer.releasePlayer(completedPlayer);
        }
    }
}
