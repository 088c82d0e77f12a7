// Stands in for Play Core's AppUpdateManager: no store here, so every check answers "no update available".
package G5;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    /** getAppUpdateInfo() */
    public Task<a_2> a() {
        return Tasks.forResult(new a_2(UPDATE_NOT_AVAILABLE, null));
    }

    public Task<a_2> getAppUpdateInfo() {
        return a();
    }
}
