// Stands in for a Firebase Analytics internal (shrunk name): a log sink.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzv {
    void zza(zzs level, String tag, List<?> parameters, boolean isForeignOrigin, boolean isOldActivity);
}
