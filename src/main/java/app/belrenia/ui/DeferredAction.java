/*
 * Runnable whose mode picks the work on a SoundController: mode 0 plays a one-off deferred sound,
 * mode 1 calls playLoopSound, and any other mode calls playIntroSound.
 */
package app.belrenia.ui;

import android.media.MediaPlayer;

public final class DeferredAction implements Runnable {
    public final int mode;
    public final SoundController controller;

    public DeferredAction(SoundController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                SoundController soundController = this.controller;
                // Clears the controller's reference to this task first, so the task reads as no
                // longer scheduled even when the gate below skips playback.
                soundController.deferredTask = null;
                if (soundController.enabled && soundController.started) {
                    SoundController.releasePlayer(soundController.deferredPlayer);
                    soundController.deferredPlayer = null;
                    // The previous deferred player is released first, so only one plays at a time.
                    // pickOtherId draws from a copy of AppUtils.twoIdsAlt; a result of 2 picks one
                    // resource and any other result picks the other.
                    int soundResId = AppUtils.pickOtherId((int[]) AppUtils.twoIdsAlt.clone(), 0, soundController.random) == 2 ? 2131755059 : 2131755058;
                    MediaPlayer mediaPlayer = soundController.createPlayer(soundController.volume * 1.0f, soundResId);
                    soundController.deferredPlayer = mediaPlayer;
                    if (mediaPlayer != null) {
                        // Mode 1 makes completion release this player and clear deferredPlayer.
                        mediaPlayer.setOnCompletionListener(new ControllerCompletionListener(soundController, mediaPlayer, 1));
                        mediaPlayer.start();
                    }
                }
                return;
            }
            case 1:
                this.controller.playLoopSound();
                return;
            default:
                this.controller.playIntroSound();
                return;
        }
    }
}
