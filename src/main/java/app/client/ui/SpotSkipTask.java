/*
 * When run, passes the stored spot id, key, label and count to the ad controller's setFishingTour,
 * together with the fixed action "skip_spot" and true. The fields are final, so each run repeats
 * the identical call.
 */
package app.client.ui;

/**
 * Meldet das Ueberspringen eines Spots.
 */
public final class SpotSkipTask implements Runnable {

    public final InstanceController owner;
    public final String key;
    public final int spotId;
    public final int count;
    public final String label;

    public SpotSkipTask(InstanceController owner, String key, int spotId, int count,
                        String label) {
        this.owner = owner;
        this.key = key;
        this.spotId = spotId;
        this.count = count;
        this.label = label;
    }

    @Override
    public void run() {
        owner.activity.app.adController.setFishingTour(
                spotId, key, label, "skip_spot", true, count);
    }
}
