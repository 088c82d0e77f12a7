// Stands in for Material CarouselLayoutManager: refresh() lays the carousel out again.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public int layouts;

    public void refresh() {
        layouts++;
    }
}
