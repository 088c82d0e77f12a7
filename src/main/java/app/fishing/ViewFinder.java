/*
 * Looks up an Android View from one or more resource ids.
 */
package app.fishing;

import android.view.View;

public interface ViewFinder {
    View findView(int... ids);
}
