/*
 * Picks one fishing spot from the fixed SPOTS table for each four-hour window and formats its
 * title and label. pickSpot keys the choice on the current time divided by the interval. It checks
 * the static cache first, then the "random_spot_background" prefs, and draws a new random index
 * only when the stored bucket or index does not fit. As a result the same spot survives process
 * restarts within a window. getSpotTitle, getSpotLabel and getTrimmedLabel all go through
 * pickSpot, and the label stays in cachedLabel until pickSpot reloads the spot.
 */
package app.belrenia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrenia.client.ui.BaseActivity;

import D4.FishingSpot;

import java.util.Locale;
import java.util.Random;

public abstract class SpotPicker {
    /**
     * Each entry is built from a spot number, a water id and a water key, with one entry per
     * listed spot of a water. Prefs store positions in this array, so reordering or removing
     * entries changes which spot a stored index refers to.
     */
    public static final FishingSpot[] SPOTS = new FishingSpot[] {
            new FishingSpot(1, 59, "gudendorfer_see"),
            new FishingSpot(3, 59, "gudendorfer_see"),
            new FishingSpot(4, 59, "gudendorfer_see"),
            new FishingSpot(5, 59, "gudendorfer_see"),

            new FishingSpot(1, 1, "donau puchenau"),
            new FishingSpot(6, 1, "donau puchenau"),

            new FishingSpot(2, 29, "schwielochsee"),
            new FishingSpot(15, 29, "schwielochsee"),
            new FishingSpot(8, 29, "schwielochsee"),
            new FishingSpot(5, 29, "schwielochsee"),

            new FishingSpot(3, 6, "rosenhof teiche"),
            new FishingSpot(4, 6, "rosenhof teiche"),
            new FishingSpot(9, 6, "rosenhof teiche"),
            new FishingSpot(10, 6, "rosenhof teiche"),

            new FishingSpot(6, 44, "attersee"),
            new FishingSpot(10, 44, "attersee"),
            new FishingSpot(13, 44, "attersee"),
            new FishingSpot(15, 44, "attersee"),

            new FishingSpot(1, 11, "traun ebelsberg"),
            new FishingSpot(10, 11, "traun ebelsberg"),
            new FishingSpot(16, 11, "traun ebelsberg"),
            new FishingSpot(30, 11, "traun ebelsberg"),

            new FishingSpot(2, 55, "suessenbrunnersee"),
            new FishingSpot(3, 55, "suessenbrunnersee"),
            new FishingSpot(4, 55, "suessenbrunnersee"),
            new FishingSpot(5, 55, "suessenbrunnersee"),

            new FishingSpot(9, 13, "march hohenau"),
            new FishingSpot(10, 13, "march hohenau"),

            new FishingSpot(2, 18, "salmseen"),
            new FishingSpot(4, 18, "salmseen"),
            new FishingSpot(5, 18, "salmseen"),

            new FishingSpot(6, 32, "wannsee"),
            new FishingSpot(8, 32, "wannsee"),
            new FishingSpot(13, 32, "wannsee"),

            new FishingSpot(4, 34, "brigach_donauursprung"),
            new FishingSpot(14, 34, "brigach_donauursprung"),
            new FishingSpot(19, 34, "brigach_donauursprung"),

            new FishingSpot(1, 72, "steyr_steyr"),
            new FishingSpot(14, 72, "steyr_steyr"),
            new FishingSpot(22, 72, "steyr_steyr"),
            new FishingSpot(24, 72, "steyr_steyr"),

            new FishingSpot(5, 54, "mincio_verona"),
            new FishingSpot(12, 54, "mincio_verona"),
            new FishingSpot(16, 54, "mincio_verona"),
            new FishingSpot(25, 54, "mincio_verona"),

            new FishingSpot(4, 7, "donau hafen linz"),
            new FishingSpot(11, 7, "donau hafen linz"),
            new FishingSpot(18, 7, "donau hafen linz"),
            new FishingSpot(28, 7, "donau hafen linz"),

            new FishingSpot(7, 89, "vranov"),
            new FishingSpot(11, 89, "vranov"),
            new FishingSpot(13, 89, "vranov"),

            new FishingSpot(2, 87, "traun_bad_ischl"),
            new FishingSpot(6, 87, "traun_bad_ischl"),
            new FishingSpot(11, 87, "traun_bad_ischl"),

            new FishingSpot(4, 84, "plitvicer_seen"),
            new FishingSpot(6, 84, "plitvicer_seen"),
            new FishingSpot(7, 84, "plitvicer_seen"),

            new FishingSpot(1, 81, "altausseersee"),
            new FishingSpot(3, 81, "altausseersee"),
            new FishingSpot(10, 81, "altausseersee"),

            new FishingSpot(6, 80, "laengsee"),
            new FishingSpot(8, 80, "laengsee"),
            new FishingSpot(11, 80, "laengsee"),
            new FishingSpot(16, 80, "laengsee"),
            new FishingSpot(21, 80, "laengsee"),

            new FishingSpot(4, 79, "gleinkersee"),
            new FishingSpot(14, 79, "gleinkersee"),
            new FishingSpot(16, 79, "gleinkersee")
    };

    /**
     * Four hours, 14,400,000 ms; windows are counted from the epoch, so the window changes at the
     * same instant on every device.
     */
    private static final long REFRESH_INTERVAL_MS = 4L * 60L * 60L * 1000L;
    private static final String PREFS_NAME = "random_spot_background";
    private static final String KEY_TIME_BUCKET = "time_bucket";
    private static final String KEY_SPOT_INDEX = "spot_index";

    public static final Random RANDOM = new Random();

    /**
     * Long.MIN_VALUE means no bucket is cached yet; the same value is the default when prefs hold
     * no bucket.
     */
    public static long timeBucket = Long.MIN_VALUE;
    public static FishingSpot cachedSpot;
    public static String cachedLabel;

    public static String getSpotTitle(BaseActivity activity) {
        FishingSpot spot = pickSpot(activity);
        if (spot == null) {
            return "";
        }
        // The water name comes from AppUtils using the key and id, and the spot number follows as
        // "Platz 5" when the default locale is German and "Spot 5" otherwise.
        final String waterName = AppUtils.getWaterDisplayName(activity, (String) spot.waterKey, spot.waterId);
        final boolean de = "de".equals(Locale.getDefault().getLanguage());
        if (de) {
            return waterName + " • Platz " + spot.number;
        }
        return waterName + " • Spot " + spot.number;
    }

    public static String getSpotLabel(BaseActivity activity) {
        FishingSpot spot = pickSpot(activity);
        if (spot == null) {
            return null;
        }
        // pickSpot ran just above and clears cachedLabel whenever it reloads, so a cached label is
        // reused only while the spot has not been reloaded.
        if (!TextUtils.isEmpty(cachedLabel)) {
            return cachedLabel;
        }
        cachedLabel = SpotImageUrls.buildImageUrl(spot.number, (String) spot.waterKey);
        return cachedLabel;
    }

    public static FishingSpot pickSpot(BaseActivity activity) {
        final long now = System.currentTimeMillis();
        // Example: at 10,000,000,000 ms the bucket is 694, because 14,400,000 × 694 =
        // 9,993,600,000 and the remainder is dropped.
        final long bucket = now / REFRESH_INTERVAL_MS;
        if (cachedSpot != null && timeBucket == bucket) {
            return cachedSpot;
        }

        final FishingSpot[] spots = SPOTS;
        if (spots.length == 0) {
            return null;
        }

        final Context appContext = activity.getApplicationContext();
        SharedPreferences prefs =
                appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        final long storedBucket = prefs.getLong(KEY_TIME_BUCKET, Long.MIN_VALUE);
        int storedIndex = prefs.getInt(KEY_SPOT_INDEX, -1);

        // A new draw happens when the window changed, when prefs held no index (default -1), or
        // when the stored index no longer fits the table.
        if (storedBucket != bucket || storedIndex < 0 || storedIndex >= spots.length) {
            int nextIndex = RANDOM.nextInt(spots.length);

            // Avoid selecting the same spot twice in a row when more than one exists.
            if (spots.length > 1 && nextIndex == storedIndex) {
                // Shifting by 1 plus a random offset below length-1 reaches every other index with
                // equal chance: with 3 spots and a repeat at 1, the result is (2 + 0 or 1) % 3, so
                // 2 or 0.
                nextIndex = (nextIndex + 1 + RANDOM.nextInt(spots.length - 1)) % spots.length;
            }

            storedIndex = nextIndex;

            // apply writes to disk in the background; calls in this process are served from the
            // static cache set below.
            prefs.edit()
                    .putLong(KEY_TIME_BUCKET, bucket)
                    .putInt(KEY_SPOT_INDEX, storedIndex)
                    .apply();
        }

        timeBucket = bucket;
        // Reset the cached label for the newly picked spot.
        cachedLabel = null;
        // storedIndex is in range here: either the stored value passed the check above, or it came
        // fresh from nextInt(length).
        cachedSpot = spots[storedIndex];
        return cachedSpot;
    }

    public static String getTrimmedLabel(BaseActivity activity) {
        String label = getSpotLabel(activity);
        // A null label (no spot) becomes "", so callers always get a non-null string.
        return label == null ? "" : label.trim();
    }
}
