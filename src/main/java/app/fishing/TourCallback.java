/*
 * Declares one callback that receives a Callback object and a string action.
 */
package app.fishing;

import app.callbacks.Callback;

public interface TourCallback {
    void onAction(Callback callback, String str);
}
