// Stands in for AndroidX ViewDragHelper: continueSettling() moves a settling view on; views here settle at once.
package androidx.customview.widget;

public class ViewDragHelper {
    public boolean continueSettling() {
        return false;
    }
}
