/*
 * Plays ambient sounds for an InstanceActivity on three MediaPlayers it owns: a loop player whose
 * sound set depends on track, an intro player, and a one-off deferred player. Each play method
 * releases its previous player and reuses or picks a sound number. A picked number repeats one to
 * three times before pickOtherId chooses another. The number is mapped to a resource id and
 * started through createPlayer. Completion listeners and DeferredAction call back into these
 * methods and read the public enabled, started and pendingPlay flags to decide whether to
 * continue.
 */
package app.belrenia.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.ui.CompletionListener;

import com.belrenia.client.ui.InstanceActivity;

import java.util.Random;

import app.client.ui.MediaErrorListener;

import ordinals.TrackIndex;

public final class SoundController {
    public final Random random;
    public final Handler handler;
    public DeferredAction deferredTask;
    public MediaPlayer loopPlayer;
    public MediaPlayer introPlayer;
    public MediaPlayer deferredPlayer;
    public final Context appContext;
    /**
     * introSound and lastSound hold the sound number last chosen, not a resource id; the matching
     * RepeatsLeft counters say how many more times that number is reused before a new pick.
     */
    public int introSound;
    public int introRepeatsLeft;
    /**
     * Selects the loop sound set and starts at 1.
     */
    public int track;
    public int lastSound;
    public int randomRepeatsLeft;
    /**
     * Base volume: loop players use it as is, intro players at 72%, and createPlayer caps the
     * result at 0.5.
     */
    public float volume;
    public boolean pendingPlay;
    public boolean started;
    public boolean enabled;

    public SoundController(InstanceActivity instanceActivity) {
        this.handler = new Handler(Looper.getMainLooper());
        this.random = new Random();
        this.track = 1;
        this.appContext = instanceActivity.getApplicationContext();
    }

    /**
     * Listeners are detached first, so a released player can no longer reach the controller
     * through them; release still runs when stop throws.
     */
    public static void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.stop();
            } catch (RuntimeException ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public static void setSafeVolume(MediaPlayer mediaPlayer, float volume) {
        if (mediaPlayer != null) {
            // Clamps to 0 to 0.5, so 0.8 plays at 0.5 and -1 plays at 0; exceptions from setVolume
            // are ignored.
            float max = Math.max(0.0f, Math.min(0.5f, volume));
            try {
                mediaPlayer.setVolume(max, max);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Returns null instead of throwing when the id is 0, when MediaPlayer.create yields nothing,
     * or when create throws, so callers must null-check. A returned player already has its capped
     * volume and a MediaErrorListener set.
     */
    public final MediaPlayer createPlayer(float volume, int soundResId) {
        if (soundResId == 0) {
            return null;
        }
        try {
            MediaPlayer player = MediaPlayer.create(appContext, soundResId);
            if (player == null) {
                return null;
            }
            setSafeVolume(player, volume);
            player.setOnErrorListener(new MediaErrorListener(this, 1));
            return player;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    public final void releaseIntroPlayer() {
        releasePlayer(introPlayer);
        introPlayer = null;
    }

    public final void playLoopSound() {
        releasePlayer(loopPlayer);
        loopPlayer = null;
        int[] candidates;
        // Each handled track number reads a copy of a different AppUtils id set; other track
        // numbers get AppUtils.emptyIds.
        switch (TrackIndex.ordinal(track)) {
            case 1:
                candidates = (int[]) AppUtils.fourIds.clone();
                break;
            case 2:
                candidates = (int[]) AppUtils.fourIdsAlt.clone();
                break;
            case 3:
                candidates = (int[]) AppUtils.threeFourIds.clone();
                break;
            case 4:
                candidates = (int[]) AppUtils.threeFourIdsAlt.clone();
                break;
            case 5:
                candidates = (int[]) AppUtils.fiveSixIds.clone();
                break;
            default:
                candidates = AppUtils.emptyIds;
                break;
        }
        int sound = lastSound;
        // Repeat the last sound a few times before picking another one
        if (sound != 0 && randomRepeatsLeft > 0) {
            randomRepeatsLeft--;
        } else {
            // randomRepeatsLeft becomes 0, 1 or 2, so a newly picked sound plays one to three
            // times in a row; with 2, the next two calls skip the pick and reuse lastSound.
            sound = AppUtils.pickOtherId(candidates, sound, random);
            randomRepeatsLeft = random.nextInt(3);
        }
        // With no sound number there is nothing to play, and loopPlayer stays null because it was
        // released above.
        if (sound == 0) {
            return;
        }
        lastSound = sound;
        int currentTrack = track;
        int soundResId;
        switch (TrackIndex.ordinal(currentTrack)) {
            case 1:
                // For tracks 1 and 2, sound numbers 2, 3 and 4 get their own resource and every
                // other number shares the fallback. Tracks 3 to 5 share one table covering 2 to 6.
                // Any other track yields 0, which createPlayer turns into null.
                soundResId = sound != 2 ? sound != 3 ? sound != 4 ? 2131755027 : 2131755030 : 2131755029 : 2131755028;
                break;
            case 2:
                soundResId = sound != 2 ? sound != 3 ? sound != 4 ? 2131755044 : 2131755047 : 2131755046 : 2131755045;
                break;
            case 3:
            case 4:
            case 5:
                switch (sound) {
                    case 2:
                        soundResId = 2131755050;
                        break;
                    case 3:
                        soundResId = 2131755051;
                        break;
                    case 4:
                        soundResId = 2131755052;
                        break;
                    case 5:
                        soundResId = 2131755053;
                        break;
                    case 6:
                        soundResId = 2131755054;
                        break;
                    default:
                        soundResId = 2131755049;
                        break;
                }
                break;
            default:
                soundResId = 0;
                break;
        }
        MediaPlayer player = createPlayer(volume, soundResId);
        // loopPlayer is assigned even when null, so it always reflects the latest attempt.
        loopPlayer = player;
        if (player == null) {
            return;
        }
        // The listener gets the track value captured at play time, so a later change to the track
        // field does not reach it.
        player.setOnCompletionListener(new CompletionListener(this, player, currentTrack));
        player.start();
    }

    /**
     * Intro sound numbers 2 to 6 map to distinct resources and any other number maps to the
     * fallback.
     */
    public final void playIntroSound() {
        releaseIntroPlayer();
        int[] candidates = (int[]) AppUtils.sixIds.clone();
        int sound = introSound;
        // Repeat the last sound a few times before picking another one
        if (sound != 0 && introRepeatsLeft > 0) {
            introRepeatsLeft--;
        } else {
            sound = AppUtils.pickOtherId(candidates, sound, random);
            introRepeatsLeft = random.nextInt(3);
        }
        introSound = sound;
        int soundResId;
        switch (introSound) {
            case 2:
                soundResId = 2131755019;
                break;
            case 3:
                soundResId = 2131755020;
                break;
            case 4:
                soundResId = 2131755021;
                break;
            case 5:
                soundResId = 2131755022;
                break;
            case 6:
                soundResId = 2131755023;
                break;
            default:
                soundResId = 2131755018;
                break;
        }
        // Intros play at 72% of the base volume: 0.6 gives 0.432, while 0.8 gives 0.576, which
        // createPlayer caps at 0.5.
        MediaPlayer player = createPlayer((volume * 0.72f), soundResId);
        introPlayer = player;
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new ControllerCompletionListener(this, player, 0));
        player.start();
    }
}
