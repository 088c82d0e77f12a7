/*
 * Keeps Firebase Analytics collection in step with the UMP consent string stored in the app's
 * default preferences, and also serves as a holder for several unrelated helpers whose roles
 * depend on the constructor used. In the consent role, the Context constructor disables collection
 * and registers a preference listener. It then calls applyConsentMode, which compares the stored
 * string with the last applied one kept in state. Collection is disabled and reset only when
 * consent goes from granted to not granted, and every new value is passed to
 * CommonUtils.setConsentState. In every role the four public fields are cast to role-specific
 * types, so a method called on an instance built by a different constructor fails with a
 * ClassCastException.
 */
package app.ads;

import adtracking.ErrorReporter;
import adtracking.EventDispatcher;
import adtracking.EventTask;
import adtracking.InvocationEvent;
import adtracking.InvocationTracker;
import adtracking.ListViewModel;
import adtracking.ListenerHost;
import adtracking.ListenerRegistry;
import adtracking.ProxyTarget;
import adtracking.RegistryListener;
import adtracking.TaggedHolder;

import app.util.CommonUtils;

import game.fishing.FishingBridge;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.I_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import components.EventHub;
import customtabs.LocaleHelper;
import customtabs.OptionsHelper;
import customtabs.ShareIdentityHelper;
import customtabs.TabCallback;
import customtabs.TabSession;
import datacollection.CollectionSettings;
import diskcache.CacheEntry;
import diskcache.DiskCache;
import firebasecore.AppHandle;
import prefs.PreferenceSource;
import tabstyle.ColorSettings;

/**
 * Keeps Firebase Analytics collection in line with the stored UMP consent mode
 * values. The other constructors reuse the same fields for unrelated helpers.
 */
public final class AnalyticsConsent {

    /**
     * Created only through ensureInstance under the class lock, and never replaced once set.
     */
    public static AnalyticsConsent instance;
    /**
     * Holds the FirebaseAnalytics handle for consent, the Intent for tabs, the CacheEntry for a
     * cache edit, the cached string for the preference role, the ListenerHost, or the
     * InvocationTracker.
     */
    public Object target;
    /**
     * Holds SharedPreferences, a main-thread Handler, the per-value written flags of an edit, a
     * PreferenceSource, ColorSettings or a ListViewModel, depending on the constructor.
     */
    public Object store;
    /**
     * Holds the last applied consent string, the preference key, the DiskCache, the
     * ActivityOptions, the RegistryListener or the event name prefix.
     */
    public Object state;
    /**
     * Means "consent applied once", "value already read", "auto-init resolved", the instant-apps
     * flag, or "wrap arguments", depending on the role.
     */
    public boolean ready;
    /** Strong reference, as SharedPreferences keeps its listeners only weakly */
    private PrefsChangeListener prefsListener;

    /**
     * The listener is added under the registry lock; unregisterListener removes it the same way
     * and also drops any messages still queued on the main-looper Handler.
     */
    public AnalyticsConsent(ListenerHost host) {
        ready = false;
        target = host;
        store = new Handler(Looper.getMainLooper());
        this.state = new RegistryListener(this, 2);
        ListenerRegistry registry = ListenerRegistry.getInstance();
        RegistryListener listener = (RegistryListener) this.state;
        synchronized (registry) {
            registry.listeners.add(listener);
        }
    }

    /** Creates the singleton from the given context, using the application context. */
    public static synchronized void ensureInstance(Context context) {
        // A second call does nothing, so any later context is ignored.
        if (instance == null)
        {
            // Uses the application context so the singleton holds no reference to the Activity
            // that was passed in.
            instance = new AnalyticsConsent(context.getApplicationContext());
        }
    }

    /**
     * Applies the stored consent to Firebase Analytics.
     */
    public static synchronized void applyConsent(Context context) {
        // When this call creates the instance, the constructor has already applied consent, so the
        // call below returns early because ready is true and state equals the saved string.
        ensureInstance(context);
        instance.applyConsentMode();
    }

    /** Attaches the consent flow to a screen: the stored consent is applied first. */
    public static void attach(Context context) {
        applyConsent(context);
    }

    /** Completes the pending cache edit with a failed result. */
    public void abort() throws IOException {
        // Passes false as the success flag, so the cache treats this edit as failed.
        DiskCache.completeEdit((DiskCache) state, this, false);
    }

    /** Builds the custom tabs intent together with its start options. */
    public androidx.localbroadcastmanager.content.a_2 build() {
        // Valid only for the tab-builder instances made by the int 7 or TabSession constructors.
        Intent intent = (Intent) target;
        boolean hasExtra = intent.hasExtra("android.support.customtabs.extra.SESSION");
        Bundle bundle = null;
        // Without a session, a null binder is still put under the session key, so the extra is
        // always present.
        if (!hasExtra) {
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionBundle);
        }
        // Both tab constructors set ready to true, so instant apps are enabled unless ready is
        // changed.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", ready);
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        String locale = LocaleHelper.getDefaultLocale();
        // The locale is added as Accept-Language only when it is non-empty and no such header
        // exists yet; an existing headers bundle is reused, so other headers are kept.
        if (!TextUtils.isEmpty(locale)) {
            Bundle headers;
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra("com.android.browser.headers");
            } else {
                headers = new Bundle();
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", locale);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        // On API 34 and above, options are created if missing and identity sharing is turned off.
        // Below 34, state keeps its constructor value, which is null for the tab constructors, so
        // no start options are passed.
        if (sdkInt >= 34) {
            if ((ActivityOptions) this.state == null) {
                this.state = OptionsHelper.makeBasic();
            }
            ShareIdentityHelper.setShareIdentityEnabled((ActivityOptions) this.state, false);
        }
        ActivityOptions options = (ActivityOptions) this.state;
        Bundle startBundle = options != null ? options.toBundle() : bundle;
        return new androidx.localbroadcastmanager.content.a_2(12, intent, startBundle);
    }

    /** Returns the file this edit writes to. */
    public File getFile() {
        // Only the entry's current editor may call this; any other caller gets an
        // IllegalStateException.
        File file;
        synchronized ((DiskCache) state) {
            CacheEntry entry = (CacheEntry) target;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // The flags array exists only for entries that were not readable when the edit began,
            // which matches this guard.
            if (!entry.readable) {
                ((boolean[]) store)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((DiskCache) state).directory.mkdirs();
        }
        return file;
    }

    /**
     * Runs once under the object lock. The stored or manifest flag is cached in store and reused
     * by isAutoInitEnabled.
     */
    public synchronized void initAutoInit() {
        if (ready) {
            return;
        }
        // Without a stored or manifest value, follow later changes of the default
        if ((store = readAutoInitFlag()) == null) {
            com.unity3d.ads.adplayer.c_2 handler = new com.unity3d.ads.adplayer.c_2(11);
            EventHub hub = (EventHub) target;
            hub.subscribe(hub.defaultExecutor, handler);
        }
        ready = true;
    }

    /**
     * An explicit stored or manifest flag wins. Otherwise the Firebase app's data-collection
     * setting is read under that setting's own lock.
     */
    public synchronized boolean isAutoInitEnabled() {
        initAutoInit();
        Boolean programmaticValue = (Boolean) this.store;
        boolean enabled;
        if (programmaticValue != null) {
            enabled = programmaticValue;
        } else {
            AppHandle firebaseApp = ((FirebaseMessaging) this.state).a;
            firebaseApp.checkNotDeleted();
            CollectionSettings settings = (CollectionSettings) firebaseApp.dataCollection.get();
            synchronized (settings) {
                enabled = settings.enabled;
            }
        }
        return enabled;
    }

    /**
     * Lookup order is the "auto_init" preference first, then the manifest meta-data, which is read
     * with the GET_META_DATA flag (128). It returns null when neither is present or the package is
     * not found.
     */
    public Boolean readAutoInitFlag() {
        AppHandle firebaseApp = ((FirebaseMessaging) state).a;
        firebaseApp.checkNotDeleted();
        Context context = firebaseApp.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled"))) {
                    return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return null;
    }

    /**
     * Applies the stored consent mode values to Firebase Analytics.
     */
    public synchronized void applyConsentMode() {
        // getString throws ClassCastException if the key holds a non-string value; that case is
        // treated like a missing consent string.
        String saved;
        try {
            saved = ((SharedPreferences) store).getString("UMP_consentModeValues", null);
        } catch (ClassCastException e){
            saved = null;
        }

        // Bail if we have already applied the same state.
        if(ready && Objects.equals((String) state, saved))
            return;

        // wasGranted can be true only after a first apply, so the first call never takes the
        // revoke path; the constructor has already disabled collection by then. Example: a stored
        // string that counts as granted, later replaced by one that does not, gives true here and
        // false below.
        boolean wasGranted = ready && CommonUtils.isConsentGranted(3, (String) state);
        boolean granted = CommonUtils.isConsentGranted(3, saved);

        // Consent was revoked: disable collection and reset the analytics data
        if(wasGranted && !granted) {
            FirebaseAnalytics firebase = (FirebaseAnalytics) target;
            firebase.a.zza(Boolean.FALSE);
            ((FirebaseAnalytics) target).a.zzj();
        }

        // Runs for every new value, granted or not, while the disable and reset above happen only
        // on a granted-to-denied change.
        CommonUtils.setConsentState(saved, new TaggedHolder(this, 10));

        // Recording the value after applying it lets the next identical call return early; a
        // missing value stays null, and Objects.equals(null, null) is true.
        state = saved;
        ready = true;

        Log.w("Lure-Analytics", "Analytics collection=" + granted
                + " explicitConsent=" + granted
                );
    }

    /** Returns the stored value, reading it on first use. */
    public String getStoredValue() {
        // The string is read from preferences once and then cached; a missing key caches null and
        // is not read again.
        if(!ready){
            ready = true;
            target = ((PreferenceSource) store).getPreferences().getString((String) state, null);
        }
        return (String) target;
    }

    /**
     * apply() writes in the background, and target is updated at once so getStoredValue returns
     * the new value immediately.
     */
    public void setStoredValue(String value) {
        SharedPreferences.Editor edit = ((PreferenceSource) store).getPreferences().edit();

        edit.putString((String) state, value);
        edit.apply();

        target = value;
    }

    /**
     * Removes this listener.
     */
    public void unregisterListener() {
        ((Handler) store).removeCallbacksAndMessages(null);

        // The state null check makes repeated calls leave the registry alone; only the Handler
        // purge runs every time.
        if (state != null) {
            ListenerRegistry registry = ListenerRegistry.getInstance();
            RegistryListener listener = (RegistryListener) state;
            synchronized (registry) {
                registry.listeners.remove(listener);
            }
            state = null;
        }
    }

    /** Records a proxied method call before and after it is dispatched. */
    public void dispatchInvocation(Object proxy, Method method, Object[] args) {
        // Records a "not done" invocation, dispatches a start event synchronously, then schedules
        // a completion event. Any failure while building or recording is reported and returns
        // without scheduling the completion event.
        InvocationTracker tracker = (InvocationTracker) target;
        String prefix = (String) state;
        InvocationEvent completed;
        try {
            // Joins the prefix, the result of StringFog.decrypt and the method name.
            String eventName = prefix + StringFog.decrypt("", "") + method.getName();
            ProxyTarget proxyTarget = (ProxyTarget) proxy;
            // A null args array becomes an empty list, so buildArguments always gets a list.
            List list = args != null
                    ? Arrays.asList(args)
                    : new ArrayList();
            ArrayList arguments = ListViewModel.buildArguments((ListViewModel) store, list, new Object[]{proxyTarget});

            ArrayList nested = new ArrayList();
            // When ready is true, the list is nested one level, e.g. [a, b] becomes [[a, b]].
            if (ready) {
                nested.add(arguments);
                arguments = nested;
            }
            FishingBridge bridge = tracker.bridge;
            InvocationTracker owner = (InvocationTracker) bridge.payload;
            InvocationTracker.recordInvocation(owner, eventName, true, false, arguments);
            InvocationEvent started = new InvocationEvent(bridge, eventName, false, arguments);
            try {
                // Errors from the start event are swallowed so the completion event is still
                // scheduled.
                EventDispatcher.dispatch(started);
            } catch (Throwable unused) {
            }
            completed = new InvocationEvent(bridge, eventName, true, arguments);
        } catch (Throwable e) {
            ErrorReporter.report(tracker.getReporter(),
                    ErrorReporter.format("", "",
                            new StringBuilder().append(StringFog.decrypt("", ""))
                                    .append(method.getName()).append(StringFog.decrypt("", ""))
                                    .append(prefix)), e, false);
            return;
        }
        try {
            EventDispatcher.schedule(new EventTask(completed));
        } catch (Throwable unused) {
        }
    }

    /**
     * Preference role: state is the key and target stays null until the first getStoredValue call.
     */
    public AnalyticsConsent(PreferenceSource store, String state) {
        this.store = store;
        I_2.f(state);
        this.state = state;
    }

    public AnalyticsConsent(Context context) {
        prefsListener = new PrefsChangeListener(this);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
        target = firebase;
        // Start with collection disabled until consent has been applied
        firebase.a.zza(Boolean.FALSE);

        // The packageName + "_preferences" file is the one Android uses for the default shared
        // preferences.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        store = preferences;
        // Registered before the first apply, so every later change to the consent key triggers
        // applyConsentMode.
        preferences.registerOnSharedPreferenceChangeListener(prefsListener);
        // ready is still false here, so this first apply cannot take the revoke path.
        applyConsentMode();
    }

    /**
     * Kind 7 builds the same tab builder as a null TabSession; every other kind gets a plain lock
     * object and two empty lists.
     */
    public AnalyticsConsent(int kind) {
        switch (kind) {
            case 7:
                target = new Intent("android.intent.action.VIEW");
                this.store = new ColorSettings(11);
                this.ready = true;
                return;
            default:
                this.target = new Object();
                this.store = new ArrayList<>();
                this.state = new ArrayList<>();
                this.ready = true;
                return;
        }
    }

    public AnalyticsConsent(Context context, String str, androidx.localbroadcastmanager.content.a_2 a_2Var, boolean z) {
        this.target = context;
        this.state = str;
        this.store = a_2Var;
        this.ready = z;
    }

    /**
     * With a session, the intent is tied to that session's browser package and carries its
     * callback binder.
     */
    public AnalyticsConsent(TabSession session) {
        Intent intent = new Intent("android.intent.action.VIEW");
        target = intent;
        store = new ColorSettings(11);
        ready = true;
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            TabCallback callback = session.callback;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback);
            intent.putExtras(bundle);
        }
    }

    public AnalyticsConsent(DiskCache cache, CacheEntry entry) {
        this.state = cache;
        target = entry;
        // Written flags are tracked only for entries that were not readable yet, with one slot per
        // cache value.
        store = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * All fields keep their defaults: null and false.
     */
    public AnalyticsConsent() {
    }
}
