// Stands in for AndroidX ActivityResult: a result code and data (the shrunk f.a_2 under its real name).
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult extends f.a_2 {
    /** Extras of a stand-in screen's intent that carry the answer it gives at once. */
    public static final String EXTRA_STAND_IN_RESULT_CODE = "androidx.activity.result.stand_in.RESULT_CODE";
    public static final String EXTRA_STAND_IN_RESULT_DATA = "androidx.activity.result.stand_in.RESULT_DATA";

    public ActivityResult(int resultCode, Intent data) {
        super(resultCode, data);
    }

    public int getResultCode() {
        return a;
    }

    public Intent getData() {
        return b;
    }
}
