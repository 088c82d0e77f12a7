// Stands in for Play Core's parcel helpers: an optional bundle, then a check that nothing is left.
package app.ipc;

import android.os.Bundle;
import android.os.Parcel;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static Object readValue(Parcel data) {
        return data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
    }

    public static void finishRead(Parcel data) {
        int remaining = data.dataAvail();
        if (remaining > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
