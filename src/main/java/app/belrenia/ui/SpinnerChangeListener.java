package app.belrenia.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * The delivery-mode spinner listener. Runs the save runnable only when the clamped selection differs from the last one, so a
 * callback that reports the current selection again (such as the one on attach) does not trigger a save.
 */
public final class SpinnerChangeListener implements AdapterView.OnItemSelectedListener {
    public final DeliverySettingsSaver onChange;
    public int selectedIndex;

    /**
     * The initial index is clamped the same way as callback positions. Passing the current
     * selection makes the first callback a no-op.
     */
    public SpinnerChangeListener(int selectedIndex, DeliverySettingsSaver onChange) {
        this.onChange = onChange;
        this.selectedIndex = AppUtils.clampModeIndex(selectedIndex);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int nextIndex = AppUtils.clampModeIndex(position);
        // Positions that clamp to the same index also skip the save.
        if (nextIndex != selectedIndex) {
            selectedIndex = nextIndex;
            onChange.run();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
