// Stands in for AppCompat's TextView auto-size helper (shrunk name): keeps its text view.
package O1;

import android.widget.TextView;

public final class g_2 {
    public final TextView view;

    public g_2(TextView view) {
        this.view = view;
    }
}
