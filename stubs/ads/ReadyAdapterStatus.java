// Stands in for the Mobile Ads SDK's adapter status of a ready adapter.
package ads;

import com.google.android.gms.ads.initialization.AdapterStatus;

public class ReadyAdapterStatus implements AdapterStatus {
    @Override
    public String getDescription() {
        return "READY";
    }
}
