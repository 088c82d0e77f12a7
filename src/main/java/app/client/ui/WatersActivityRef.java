package app.client.ui;

import com.belrenia.client.ui.WatersActivity;

/**
 * Holds one WatersActivity, fixed at construction.
 */
public final class WatersActivityRef {
   public WatersActivityRef(WatersActivity activity) {
      super();
      this.activity = activity;
   }

   public final WatersActivity activity;
}
