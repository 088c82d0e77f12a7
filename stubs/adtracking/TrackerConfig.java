// Stands in for the ad-quality SDK's activity tracker configuration.
package adtracking;

import java.util.ArrayList;
import java.util.List;

public class TrackerConfig {
    public static final String label = "";
    public boolean exactClass;
    public int depth = 10;
    public int limit = 50;
    public List ignoredViews = new ArrayList();
    public boolean runDirectly;
}
