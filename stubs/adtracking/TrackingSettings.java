// Stands in for the ad-quality SDK's tracking settings.
package adtracking;

import java.util.List;

public class TrackingSettings {
    public boolean perObjectState;
    public boolean useHashId;
    public boolean requireName;
    public String name;
    public List items;
    public boolean extraEnabled;
    public boolean nameFlag;
    public boolean collectWebViews;
    public boolean alwaysWatchLayout;
    public boolean postToMainThread;
}
