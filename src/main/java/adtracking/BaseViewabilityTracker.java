/*
 * Tracks ad views for viewability, keeping a TrackingState either per target object or as one
 * shared state, depending on settings.perObjectState. startTracking must run first: it creates or
 * resets the state, copies the current settings into it, gathers WebViews from the subclass's
 * collectViews and from a script callback on the provider, then attaches them and hands off to the
 * parent class's track. Later calls such as getTrackingId and sendImpression read that state back.
 * Subclasses supply the view lookup, the view collection and the state and session factories.
 */
package adtracking;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

import tasks.TaskRunnable;

public abstract class BaseViewabilityTracker extends AdViewTracker {
    public IntHolder provider;
    public TrackingSettings settings;
    /**
     * Keys are the tracked objects; because the map is weak, an entry goes away once its target is
     * no longer reachable elsewhere, so per-object state does not keep ads alive.
     */
    public final WeakHashMap stateMap = new WeakHashMap();
    /**
     * Used instead of stateMap when settings.perObjectState is false, so every target shares this
     * one state and each startTracking replaces or resets it.
     */
    public TrackingState currentState;

    static {
        StringFog.decrypt("", "");
    }

    public BaseViewabilityTracker(IntHolder controller) {
        this.settings = new TrackingSettings();
        this.provider = controller;
    }

    // Gives other classes access to the base class implementation of track()
    public static void trackWithBase(BaseViewabilityTracker tracker, JSONObject jSONObject, WebView webView, Object object) {
        tracker.baseTrack(jSONObject, webView, object);
    }

    /**
     * Expects startTracking to have created the state; for an unknown object the lookup yields
     * null and the field access throws.
     */
    @Override 
    public final String getTrackingId(Object object) {
        return this.getState(object).trackingId;
    }

    /**
     * The WebView comes from the current entry through a weak reference, so trackImpression may
     * receive null when no entry is set or the view has been collected.
     */
    public final void sendImpression(Object object) {
        JSONObject jSONObject = new JSONObject();
        WebViewEntry session = this.getState(object).currentEntry;
        WebView webView = session != null ? (WebView)session.viewHolder.ref.get() : null;
        this.trackImpression(jSONObject, webView, object);
    }

    /**
     * Returns null for an object startTracking has not seen when state is per object, and null
     * before the first startTracking otherwise.
     */
    public final TrackingState getState(Object object) {
        if (this.settings.perObjectState) {
            return (TrackingState)this.stateMap.get(object);
        }
        return this.currentState;
    }

    public abstract View findView(Object target);

    public abstract void collectViews(Object target, ArrayList views);

    public abstract TrackingState createState();

    public abstract TrackingSession createSession();

    /**
     * Registers each WebView with the object's state in list order; with useHashId the tracking id
     * becomes the hex hash code of the first view, so the list must not be empty. For example, a
     * view whose hashCode is 255 gives the id ff, replacing the id passed to startTracking.
     */
    public final void attachViews(Object object, ArrayList arrayList) {
        TrackingState state = this.getState(object);
        int n = 0;
        int n2 = arrayList.size();
        while (n < n2) {
            WebView webView = (WebView)arrayList.get(n);
            ++n;
            state.addWebView(webView);
        }
        if (this.settings.useHashId) {
            TrackingState state2 = this.getState(object);
            state2.trackingId = Integer.toHexString(((WebView)arrayList.get(0)).hashCode());
        }
    }

    public final void startTracking(JSONObject jSONObject, String string, Object object) {
        // The name is enabled only when the settings require one and the configured name is
        // non-empty.
        boolean bl = this.settings.requireName && !TextUtils.isEmpty((CharSequence)this.settings.name);
        TrackingState state = this.getState(object);
        if (state == null) {
            state = this.createState();
            if (this.settings.perObjectState) {
                this.stateMap.put(object, state);
            } else {
                this.currentState = state;
            }
            state.session = this.createSession();
        }
        // Undo the previous run first: the state itself is the layout listener on each old
        // WebView, and every listener the state registered is removed from that view's entry
        // before the lists are cleared, so a restart leaves no stale callbacks.
        WeakHashMap weakHashMap = state.entries;
        for (Object key : weakHashMap.keySet()) {
            WebView webView = (WebView)key;
            webView.removeOnLayoutChangeListener(state);
            WebViewEntry session = (WebViewEntry)weakHashMap.get(webView);
            ArrayList arrayList = state.listeners;
            int n = 0;
            int n2 = arrayList.size();
            while (n < n2) {
                Object object2 = arrayList.get(n);
                ++n;
                TrackingListener listener = (TrackingListener)object2;
                session.listeners.remove(listener);
            }
        }
        state.listeners.clear();
        state.currentEntry = null;
        state.entries.clear();
        String string2 = this.settings.name;
        List list = this.settings.items;
        boolean bl2 = this.settings.extraEnabled;
        boolean bl3 = this.settings.nameFlag;
        state.nameEnabled = bl;
        state.nameConfig = new NameConfig(string2, bl3);
        state.extraEnabled = bl2;
        state.items = list;
        state.trackingId = string;
        // Without WebView collection the parent track runs with no view; calling super.track here
        // also bypasses this class's own track override.
        if (!this.settings.collectWebViews) {
            super.track(jSONObject, null, object);
            return;
        }
        ArrayList arrayList = new ArrayList();
        this.collectViews(object, arrayList);
        List<Object> list2 = new ArrayList<Object>();
        // When a provider exists, its runner is called through the scope's interpreter in the
        // global scope with the target as the only argument, and the returned value is used as a
        // further list of WebViews; any exception is logged and that list is dropped.
        IntHolder controller = this.provider;
        if (controller != null) {
            try {
                FetchTrackingHandler iRunner = (FetchTrackingHandler)controller.runner;
                Scope iHandler2 = (Scope)controller.scope;
                Interpreter iInput = iHandler2.interpreter;
                List<Object> closeResult = Collections.singletonList(object);
                list2 = (List<Object>)iRunner.call(iInput, iInput.globalScope, iHandler2, closeResult).value;
            } catch (Exception exception) {
                i3Log(controller);
                list2 = null;
            }
        }
        String label = TrackerConfig.label;
        // The HashSet merges both sources so a view reported twice is attached once; the resulting
        // order follows the set, not either source.
        HashSet hashSet = new HashSet(arrayList);
        if (list2 != null) {
            hashSet.addAll(list2);
        }
        ArrayList arrayList2 = new ArrayList(hashSet);
        // A layout listener is added when no views were found, so tracking can happen after
        // layout, or always when alwaysWatchLayout is set; with nothing found the parent track
        // runs with a null view.
        if (arrayList2.isEmpty() || this.settings.alwaysWatchLayout) {
            View view = this.findView(object);
            if (view != null) {
                view.addOnLayoutChangeListener((View.OnLayoutChangeListener)new TrackerLayoutListener(0, this, object));
            }
            if (arrayList2.isEmpty()) {
                super.track(jSONObject, null, object);
                return;
            }
        }
        // Attachment either happens on the calling thread, passing the first merged view to the
        // parent track, or is posted to the main-thread handler as a TaskRunnable that receives
        // the same object, views and JSON.
        if (!this.settings.postToMainThread) {
            this.attachViews(object, arrayList2);
            super.track(jSONObject, (WebView)arrayList2.get(0), object);
        } else {
            MainThread.handler.post((Runnable)new TaskRunnable(this, object, arrayList2, jSONObject, 2, false));
        }
    }

    private static void i3Log(IntHolder controller) {
        Logger.error(StringFog.decrypt("", ""),
                StringFog.decrypt("", "") + (String) controller.name);
    }

    /**
     * Every outside call to track is routed to trackWebView; the parent version is reached only
     * through baseTrack or the super calls in startTracking.
     */
    @Override
    public final void track(JSONObject jSONObject, View webView2, Object object) {
        this.trackWebView(jSONObject, (WebView)webView2, object);
    }

    private void baseTrack(JSONObject jSONObject, View view, Object object) {
        super.track(jSONObject, view, object);
    }

}
