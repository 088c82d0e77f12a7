/*
 * Plays one celebration sound on one track after its delay, once CelebrationPlayer has posted it
 * on the main-looper Handler. Under the CelebrationPlayer class lock it first checks that its
 * token is still the newest for the track; if not, it only logs that it was superseded. When
 * current, it releases whatever the track holds, then creates and starts a new player. It also
 * registers TrackCompletionListener and TrackErrorListener, which later free the slot.
 */
package app.belrenia.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import enums.TextBuilders;

import ordinals.TrackIndex;

import app.solrilin.JsonUtils;

public final class DelayedSoundTask implements Runnable {
    /**
     * All values are captured when the task is scheduled; playCelebration has already clamped
     * volume to 0 to 1.
     */
    public final int track;
    public final long token;
    public final String tag;
    public final Context context;
    public final int soundResId;
    public final float volume;

    public DelayedSoundTask(int track, long token, String tag, Context context, int soundResId, float volume) {
        this.track = track;
        this.token = token;
        this.tag = tag;
        this.context = context;
        this.soundResId = soundResId;
        this.volume = volume;
    }

    @Override
    public final void run() {
        int track = this.track;
        long token = this.token;
        String tag = this.tag;
        Context context = this.context;
        int soundResId = this.soundResId;
        float volume = this.volume;
        boolean currentToken;
        synchronized (CelebrationPlayer.class) {
            // A newer request for the same track supersedes this one
            currentToken = CelebrationPlayer.tokens[TrackIndex.ordinal(track)] == token;
        }
        if (currentToken) {
            MediaPlayer previous = CelebrationPlayer.getPlayer(track);
            // The old player is released before the new one is created, so a replaced track stops
            // rather than overlaps; the slot is cleared only if it still holds the player just
            // released.
            CelebrationPlayer.releasePlayer(previous);
            if (CelebrationPlayer.getPlayer(track) == previous) {
                CelebrationPlayer.setPlayer(null, track);
            }
            MediaPlayer mediaPlayer = null;
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Logs the music stream volume as current/max, or -1 for both when no AudioManager
                // is available.
                Log.w("BelreNiaCelebration", tag + " starting track=" + TextBuilders.trackName(track) + " sound=" + context.getResources().getResourceEntryName(soundResId) + " replacing=" + (previous != null) + " mediaVolume=" + (audioManager == null ? -1 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) + "/" + (audioManager == null ? -1 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
                mediaPlayer = MediaPlayer.create(context.getApplicationContext(), soundResId);
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(volume, volume);
                    mediaPlayer.setOnCompletionListener(new TrackCompletionListener(tag, track));
                    mediaPlayer.setOnErrorListener(new TrackErrorListener(tag, track, soundResId));
                    // The slot is filled before start because both listeners compare the slot
                    // against their own player.
                    CelebrationPlayer.setPlayer(mediaPlayer, track);
                    mediaPlayer.start();
                    Log.w("BelreNiaCelebration", tag + " started track=" + TextBuilders.trackName(track) + " playing=" + mediaPlayer.isPlaying() + " durationMs=" + mediaPlayer.getDuration());
                    return;
                }
                // When create returns null the track slot stays empty and nothing is retried.
                Log.w("BelreNiaCelebration", tag + " MediaPlayer.create returned null for track=" + TextBuilders.trackName(track) + " soundRes=" + soundResId);
            } catch (Exception e) {
                Log.w("BelreNiaCelebration", JsonUtils.startBuilder(tag, " Could not start track=").append(TextBuilders.trackName(track)).append(" soundRes=").append(soundResId).toString(), e);
                // On any exception the slot is emptied only if it points at this player, then the
                // player is released; releasePlayer ignores null.
                if (mediaPlayer != null && CelebrationPlayer.getPlayer(track) == mediaPlayer) {
                    CelebrationPlayer.setPlayer(null, track);
                }
                CelebrationPlayer.releasePlayer(mediaPlayer);
            }
            return;
        }
        Log.w("BelreNiaCelebration", tag + " track=" + TextBuilders.trackName(track) + " skipped=superseded");
    }
}
