/*
 * Handles MediaPlayer errors for two kinds of owner, chosen by type. Type 0 treats target as a
 * BaseActivity and releases its player; any other type treats target as a SoundController and
 * releases whichever of its three players failed. Returning true marks the error as handled, so
 * the player's completion listener is not called.
 */
package app.client.ui;

import android.media.MediaPlayer;

import app.belrenia.ui.DeferredAction;
import app.belrenia.ui.SoundController;
import com.belrenia.client.ui.BaseActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int type;

    public final Object target;

    public MediaErrorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (this.type) {
            case 0:
                ((BaseActivity) this.target).releaseMediaPlayer();
                return true;
            default:
                final SoundController ctrl = (SoundController) this.target;

                // Players are matched by identity, and a player that is none of the three is left
                // alone. Each released field is set to null so later code does not use a released
                // player.
                if (ctrl.loopPlayer == mp) {
                    SoundController.releasePlayer(ctrl.loopPlayer);
                    ctrl.loopPlayer = null;
                    // A follow-up is posted only while sound is enabled; for the loop player it is
                    // also skipped when track is 1.
                    if (ctrl.enabled && ctrl.track != 1) {
                        ctrl.handler.post(new DeferredAction(ctrl, 1));
                    }
                } else if (ctrl.introPlayer == mp) {
                    ctrl.releaseIntroPlayer();
                    if (ctrl.enabled && ctrl.pendingPlay) {
                        ctrl.handler.post(new DeferredAction(ctrl, 2));
                    }
                } else if (ctrl.deferredPlayer == mp) {
                    SoundController.releasePlayer(ctrl.deferredPlayer);
                    ctrl.deferredPlayer = null;
                }
                return true;
        }
    }
}
