/*
 * Handles MediaPlayer errors by releasing the player through the messaging service (kind 0) or by
 * stopping and releasing the app sound (any other kind). Returning true marks the error handled,
 * so MediaPlayer does not also call its completion listener.
 */
package app.ui;

import android.media.MediaPlayer;

import com.belrenia.client.push.BelreniaFirebaseMessagingService;

import app.belrenia.ui.AppUtils;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;

    public ErrorListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.kind) {
            case 0:
                BelreniaFirebaseMessagingService.releasePlayer(mediaPlayer);
                return true;
            default:
                AppUtils.stopAndReleaseSound();
                return true;
        }
    }
}
