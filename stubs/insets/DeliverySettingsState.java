// Stands in for AndroidX's window insets controller (API 30+): the view it controls.
package insets;

import android.view.View;

public final class DeliverySettingsState {
    public View view;
    public final int kind;

    public DeliverySettingsState(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
