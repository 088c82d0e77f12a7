/*
 * Receives a single text message.
 */
package app.haul.ui;

public interface StringCallback {
    void onMessage(String msg);
}
