package app.belrenia.ui;

import android.view.View;
import android.widget.Spinner;

import com.belrenia.client.BelreniaApp;

import app.shared.RecordTopicSync;

/**
 * {@link Runnable} the spinner listener calls on a selection change. Persists the current selections of the four "delivery mode"
 * spinners to shared prefs, then passes the resulting enabled states to the app's controller.
 */
public final class DeliverySettingsSaver implements Runnable {
    /**
     * Used only to obtain a Context.
     */
    public final View view;
    public final Spinner belreniaSpinner;
    public final Spinner fishSpinner;
    public final Spinner waterSpinner;
    public final Spinner friendSpinner;
    public final BelreniaApp app;

    public DeliverySettingsSaver(View view,
                                 Spinner belreniaSpinner,
                                 Spinner fishSpinner,
                                 Spinner waterSpinner,
                                 Spinner friendSpinner,
                                 BelreniaApp app) {
        this.view = view;
        this.belreniaSpinner = belreniaSpinner;
        this.fishSpinner = fishSpinner;
        this.waterSpinner = waterSpinner;
        this.friendSpinner = friendSpinner;
        this.app = app;
    }

    @Override
    public void run() {
        // The read-backs below use the same pref keys, at least for the belrenia and friend
        // settings. All four saves must therefore happen first.
        AppUtils.saveModePrefs(belreniaSpinner.getSelectedItemPosition(),
                view.getContext(), "records_belrenia_delivery", "records_belrenia_enabled");
        AppUtils.saveModePrefs(fishSpinner.getSelectedItemPosition(),
                view.getContext(), "records_fish_delivery", "records_fish_enabled");
        AppUtils.saveModePrefs(waterSpinner.getSelectedItemPosition(),
                view.getContext(), "records_water_delivery", "records_water_enabled");
        AppUtils.saveModePrefs(friendSpinner.getSelectedItemPosition(),
                view.getContext(), "friend_hauls_delivery", "friend_hauls_enabled");
        // Arguments go in the order belrenia, fish, water, friend. This must match
        // setRecordInfo's parameter order.
        app.adController.setRecordInfo(
                AppUtils.isModeEnabled(AppUtils.readDeliveryMode(1,
                        view.getContext(), "records_belrenia_delivery", "records_belrenia_enabled")),
                AppUtils.isModeEnabled(AppUtils.getFishDeliveryMode(view.getContext())),
                AppUtils.isModeEnabled(AppUtils.getWaterDeliveryMode(view.getContext())),
                AppUtils.isModeEnabled(AppUtils.readDeliveryMode(2,
                        view.getContext(), "friend_hauls_delivery", "friend_hauls_enabled"))
        );
        // Bring the record topics in line with the stored selections.
        RecordTopicSync.syncRecordTopics(view.getContext());
    }
}
