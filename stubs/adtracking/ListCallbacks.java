// Stands in for the ad-quality SDK's hook of a media player's completion.
package adtracking;

import android.media.MediaPlayer;

public interface ListCallbacks {
    void onCompletion(ClientWindow window, MediaPlayer mediaPlayer);
}
