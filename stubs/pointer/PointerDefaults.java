// Stands in for Compose UI's empty pointer event.
package pointer;

public final class PointerDefaults {
    public static final FishItem initial = new FishItem();

    private PointerDefaults() {
    }
}
