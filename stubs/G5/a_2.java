// Stands in for Play Core's AppUpdateInfo: availability (a: 1 none, 2 available, 3 in progress) and the update flow's intent (b).
package G5;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;
    public final PendingIntent b;
    /** Set once an update flow was started from this info. */
    public boolean updateStarted;

    public a_2(int availability, PendingIntent intent) {
        this.a = availability;
        this.b = intent;
    }

    public PendingIntent getUpdateIntent() {
        return b;
    }
}
