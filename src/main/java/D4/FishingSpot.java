package D4;

/**
 * A spot whose photo can serve as a background: its number, the water id and the water's folder
 * key.
 */
public final class FishingSpot {
    public final int number;
    public final int waterId;
    public final Object waterKey;

    public FishingSpot(int number, int waterId, String waterKey) {
        this.number = number;
        this.waterId = waterId;
        this.waterKey = waterKey;
    }
}
