// Stands in for a shrunk Material runnable: kind 4 lays its carousel out again after its bounds changed.
package d1;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((CarouselLayoutManager) target).refresh();
                break;
            default:
                break;
        }
    }
}
