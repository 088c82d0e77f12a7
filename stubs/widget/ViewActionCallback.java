// Stands in for an AppCompat callback marker.
package widget;

public interface ViewActionCallback {
}
