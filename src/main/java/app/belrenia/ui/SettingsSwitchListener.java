package app.belrenia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BaseActivity;

import app.ui.InstanceActivityTask;

/**
 * Listener for the settings dialog's non-spinner toggles.
 *
 * Supported modes:
 * 0 — {@code server_quiet_enabled}: writes the preference and passes the new value to the app's controller.
 * Any other mode — {@code ticker_celebration_foreground_only}: writes the preference and runs the refresh task, if any.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * mode decides the casts. Mode 0 needs a View and a BelreniaApp; any other mode needs a
     * BaseActivity and an InstanceActivityTask or null. A wrong type fails only when the switch is
     * toggled.
     */
    public final int mode;
    public final KeyEvent.Callback view;
    public final Object target;

    public SettingsSwitchListener(KeyEvent.Callback view, Object target, int mode) {
        this.mode = mode;
        this.view = view;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                final View dialog = (View) view;
                // The preference is stored before the controller is told.
                dialog.getContext().getSharedPreferences("belrenia_session", Context.MODE_PRIVATE).edit()
                        .putBoolean("server_quiet_enabled", isChecked)
                        .apply();
                ((BelreniaApp) target).adController.setQuiet(isChecked);
                break;
            default:
                BaseActivity activity = (BaseActivity) view;
                final SharedPreferences prefs = activity.getSharedPreferences("belrenia_session", Context.MODE_PRIVATE);
                prefs.edit().putBoolean("ticker_celebration_foreground_only", isChecked).apply();
                // A null target is tolerated only in this branch. Mode 0 dereferences target
                // unconditionally.
                InstanceActivityTask refreshRunnable = (InstanceActivityTask) target;
                if (refreshRunnable != null) refreshRunnable.run();
                break;
        }
    }
}
