/*
 * Handles the end of playback for two SoundController players, chosen by mode: mode 0 handles the
 * intro player and any other mode the deferred player. Each branch acts only when the finished
 * player is still the controller's current one, so a player that has already been replaced is
 * ignored.
 */
package app.belrenia.ui;

import android.media.MediaPlayer;

public final class ControllerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final SoundController controller;
    public final MediaPlayer player;

    public ControllerCompletionListener(SoundController controller, MediaPlayer player, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0: {
                SoundController soundController = this.controller;
                // With both enabled and pendingPlay set, finishing one intro immediately starts
                // the next, which chains intros until either flag is cleared.
                if (soundController.introPlayer == this.player) {
                    soundController.releaseIntroPlayer();
                    if (soundController.enabled && soundController.pendingPlay) {
                        soundController.playIntroSound();
                    }
                }
                return;
            }
            default: {
                SoundController soundController = this.controller;
                MediaPlayer deferredPlayer = soundController.deferredPlayer;
                if (deferredPlayer == this.player) {
                    SoundController.releasePlayer(deferredPlayer);
                    soundController.deferredPlayer = null;
                }
                return;
            }
        }
    }
}
