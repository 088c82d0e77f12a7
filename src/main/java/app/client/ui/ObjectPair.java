package app.client.ui;

import org.json.JSONObject;

/** Simple value pair of two JSON objects. */
public final class ObjectPair {
   /**
    * Either field may be null; the constructor checks nothing.
    */
   public final JSONObject first, second;

   public ObjectPair(JSONObject first, JSONObject second) {
      this.first = first;
      this.second = second;
   }
}
