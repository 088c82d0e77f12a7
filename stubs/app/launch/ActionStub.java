// Stands in for AndroidX ActivityResultContracts.StartActivityForResult (kind 3): the intent is
// started as given and the result is handed back with its code and data.
package app.launch;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class ActionStub extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;

    public ActionStub(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
