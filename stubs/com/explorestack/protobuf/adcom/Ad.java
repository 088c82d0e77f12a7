// Stands in for the AdCOM Ad message: its display part.
package com.explorestack.protobuf.adcom;

public class Ad {
    public static class Display {
        private final Object banner;

        public Display(Object banner) {
            this.banner = banner;
        }

        public Object getBanner() {
            return banner;
        }
    }
}
