// Stands in for AndroidX ComponentActivity: an Activity with a lifecycle, back dispatch and activity results.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.HashMap;
import java.util.Map;

public class ComponentActivity extends Activity implements LifecycleOwner, SavedStateRegistryOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final d.D_2 backDispatcher = new d.D_2(super::onBackPressed);
    private final Map<Integer, Registered<?, ?>> launchers = new HashMap<>();
    private int nextRequestCode = 0xA000;

    /** The screens look up views their layouts always have, so the view found is typed non-null. */
    @Override
    @androidx.annotation.NonNull
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final d.D_2 getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** Back presses reach the dispatcher through onBackPressed, so no platform back callback is added. */
    public static void _access$addObserverForBackInvoker(ComponentActivity activity, d.D_2 dispatcher) {
    }

    @Override
    public void onBackPressed() {
        backDispatcher.c();
    }

    /**
     * No check is made that the lifecycle has not yet started, and request codes are consecutive
     * and kept only in memory; AndroidX throws when registering after start and restores its codes
     * from saved state.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, f.b_2 callback) {
        int requestCode = nextRequestCode++;
        Registered<I, O> registered = new Registered<>(requestCode, contract, callback);
        launchers.put(requestCode, registered);
        return registered;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registered<?, ?> registered = launchers.get(requestCode);
        if (registered != null) {
            // The result is delivered at once in any lifecycle state, whereas AndroidX holds a
            // result until the registering lifecycle is started.
            registered.deliver(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    private final class Registered<I, O> extends ActivityResultLauncher<I> {
        private final int requestCode;
        private final ActivityResultContract<I, O> contract;
        private final f.b_2 callback;

        Registered(int requestCode, ActivityResultContract<I, O> contract, f.b_2 callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(I input, Object options) {
            Intent intent = contract.createIntent(ComponentActivity.this, input);
            // A stand-in screen of another app answers at once: its result rides on the intent.
            if (intent.hasExtra(ActivityResult.EXTRA_STAND_IN_RESULT_CODE)) {
                int code = intent.getIntExtra(ActivityResult.EXTRA_STAND_IN_RESULT_CODE, RESULT_CANCELED);
                Intent data = intent.getParcelableExtra(ActivityResult.EXTRA_STAND_IN_RESULT_DATA);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> deliver(code, data));
                return;
            }
            // Here options are ignored and the intent starts as is, whereas AndroidX passes the
            // options bundle and launches an intent-sender request through
            // startIntentSenderForResult.
            startActivityForResult(intent, requestCode);
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
