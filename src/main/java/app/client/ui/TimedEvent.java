/*
 * Immutable holder pairing a text and JSON data with an end time, which is stored in timestamp.
 */
package app.client.ui;

import org.json.JSONObject;

public final class TimedEvent {
   public TimedEvent(String text, JSONObject data, long endTime) {
      super();
      this.data = data;
      this.text = text;
      this.timestamp = endTime;
   }

   public final JSONObject data;
   public final String text;
   public final long timestamp;
}
