/*
 * Plain mutable holder whose only fixed field is id; the other fields start at the shown values
 * (interval 1000 ms, counters zero) and are set by callers.
 */
package app.belrenia.ui;

import events.Listener;

public final class SpotFilter {
        public final String id;
        public String label = "";
        public Listener listener;
        public long intervalMillis = 1000L;
        public int pollLimit;
        public int pollCount;
        public int retryCount;
        public int retryLimit;
        public String hint = "";

        public SpotFilter(String id) {
            this.id = id;
        }
}
