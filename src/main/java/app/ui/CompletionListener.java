/*
 * Reacts to a MediaPlayer finishing in one of three ways, picked by the constructor that built the
 * listener. It either releases the player through the messaging service, releases it through a
 * BaseActivity, or releases and possibly restarts a SoundController's loop. In the first two cases
 * a DispatchTask is then posted on the main thread when delayMs is positive.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.belrenia.client.push.BelreniaFirebaseMessagingService;
import com.belrenia.client.ui.BaseActivity;

import app.callbacks.DispatchTask;
import app.belrenia.ui.SoundController;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;
    public final int delayMs;
    public final Object key;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.delayMs;
        Object obj = this.key;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                BelreniaFirebaseMessagingService.releasePlayer(mediaPlayer);
                if (i > 0) {
                    // delayMs is not the wait: the post always waits 500 ms. delayMs only gates
                    // the post and is handed to DispatchTask with mode 1, or with mode 2 in the
                    // BaseActivity case.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask((Context) obj2, (String) obj, i, 1), 500L);
                    break;
                }
                break;
            case 1:
                BaseActivity baseActivity = (BaseActivity) obj2;
                String tag = BaseActivity.TAG;
                baseActivity.releaseMediaPlayer();
                if (i > 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(baseActivity, (String) obj, i, 2), 500L);
                    break;
                }
                break;
            default:
                SoundController soundController = (SoundController) obj2;
                MediaPlayer loopPlayer = soundController.loopPlayer;
                // Acts only if the controller still holds the player this listener was built for,
                // so a completion from a player already replaced does not release the new one.
                if (loopPlayer == (MediaPlayer) obj) {
                    SoundController.releasePlayer(loopPlayer);
                    soundController.loopPlayer = null;
                    // Restarts only if sound is still enabled and the track still matches. For
                    // example, a listener built with track 3 leaves the loop stopped once the
                    // controller is on track 4.
                    if (soundController.enabled && soundController.track == i) {
                        soundController.playLoopSound();
                    }
                    break;
                }
                break;
        }
    }

    public CompletionListener(Context context, String str, int i) {
        this.kind = 0;
        this.delayMs = i;
        this.target = context;
        this.key = str;
    }

    public CompletionListener(int i, BaseActivity baseActivity, String str) {
        this.kind = 1;
        this.target = baseActivity;
        this.delayMs = i;
        this.key = str;
    }

    public CompletionListener(SoundController soundController, MediaPlayer mediaPlayer, int i) {
        this.kind = 2;
        this.target = soundController;
        this.key = mediaPlayer;
        this.delayMs = i;
    }
}
