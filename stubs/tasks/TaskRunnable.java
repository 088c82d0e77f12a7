// Stands in for the ad-quality SDK's main-thread task; kind 2 attaches the found web views to a tracker and tracks the first one.
package tasks;

import android.webkit.WebView;

import java.util.ArrayList;

import org.json.JSONObject;

public class TaskRunnable implements Runnable {
    public final Object owner;
    public final Object target;
    public final ArrayList views;
    public final JSONObject json;
    public final int kind;
    public final boolean flag;

    public TaskRunnable(Object owner, Object target, ArrayList views, JSONObject json, int kind, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.views = views;
        this.json = json;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        adtracking.BaseViewabilityTracker tracker = (adtracking.BaseViewabilityTracker) owner;
        tracker.attachViews(target, views);
        adtracking.BaseViewabilityTracker.trackWithBase(tracker, json, (WebView) views.get(0), target);
    }
}
