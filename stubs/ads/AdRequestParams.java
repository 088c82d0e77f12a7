// Stands in for the Mobile Ads SDK's request parameter holder.
package ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdRequestParams {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle customTargeting = new Bundle();
    public final Bundle networkExtras = new Bundle();
    public String contentUrl;
    public final List<String> neighboringContentUrls = new ArrayList<>();
}
