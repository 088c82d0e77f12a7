// Stands in for Compose UI's SuspendingPointerInputModifierNode: the handler pointer events go to.
package pointer;

public class DeliverySettingsState {
    public final Object key1;
    public final Object key2;
    public final Object handler;

    public DeliverySettingsState(Object key1, Object key2, Object handler) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }

    public void onPointerEvent(FishItem event, PointerPass pass, long bounds) {
    }

    public void onCancelPointerInput() {
    }
}
