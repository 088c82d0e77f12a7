/*
 * Receives a response object along with the id it belongs to.
 */
package app.haul.ui;

import org.json.JSONObject;

public interface ResponseListener {
    void onResponse(long id, JSONObject data);
}
