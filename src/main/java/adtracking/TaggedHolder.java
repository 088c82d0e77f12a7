/*
 * One class serves many unrelated callbacks. Each instance pairs an int kind with a payload, and
 * each method casts payload to the type it needs, so a method works only on instances built with a
 * matching payload. Some constructors build the payload themselves: a key-value store wrapper, a
 * map or pool, a provider chain, or a token refresher. The methods cover UI callbacks on a
 * bootstrap screen and a waters list, content-info accessors, JSON output of a byte body, an auth
 * task continuation, menu presenter forwarding, fragment result delivery, and encoded key-value
 * read, write and remove. Only toString reads kind.
 */
package adtracking;

import android.app.Application;
import android.app.Service;
import android.app.UiModeManager;
import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrenia.client.BelreniaApp;
import com.belrenia.client.ui.BootstrapActivity;
import com.belrenia.client.ui.WatersActivity;
import com.google.android.gms.internal.firebase_auth_api.zze;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements A1.f_2, ArgsFunction, f.b_2, app.lexicon.ListCallbacks, Continuation, h4.f_2, G3.a_2, n.x_2 {

    /**
     * Created on the first getHandler call and then reused; guarded by the class lock.
     */
    public static Handler handler;

    /**
     * Tag set at construction; toString prints the content-info form only for kind 1.
     */
    public final int kind;

    public final Object payload;

    // Lazily starts one shared background handler.
    public static Handler getHandler() {
        Handler current;
        // The class lock makes concurrent first calls start a single HandlerThread.
        synchronized (TaggedHolder.class) {
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread(StringFog.decrypt("", ""));
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            current = handler;
        }
        return current;
    }

    /**
     * Only a non-empty string of exactly one char is mapped through b5.F0.e; null, empty or longer
     * strings give UNINITIALIZED. For example, "x" maps its char and "xy" gives UNINITIALIZED. The
     * holder is tagged with kind 19.
     */
    public static TaggedHolder ofSingleChar(String str) {
        b5.H0_2 h0_ = !TextUtils.isEmpty(str) && str.length() <= 1 ? b5.F0.e(str.charAt(0)) : b5.H0_2.UNINITIALIZED;
        return new TaggedHolder(h0_, 19);
    }

    @Override
    public final Object then(Task task) {
        X5.m_2 result = (X5.m_2) task.getResult();
        FirebaseAuth instance = FirebaseAuth.getInstance(R5.h_2.e(((Y5.e_2) ((X5.l_2) this.payload)).c));
        String str = result.a;
        com.google.android.gms.common.internal.I_2.i(str);
        instance.getClass();
        com.google.android.gms.common.internal.I_2.f(str);
        return instance.e.zza(instance.a, (X5.a_2) null, str);
    }

    /**
     * Moves the bootstrap screen to its failed state and shows a message formatted with i. It does
     * nothing once the activity is finishing; progressBar and retryText may be null, but
     * statusText may not.
     */
    public final void showCount(int i) {
        BootstrapActivity bootstrapActivity = (BootstrapActivity) this.payload;
        if (bootstrapActivity.isFinishing()) {
            return;
        }
        bootstrapActivity.catalogLoading = false;
        bootstrapActivity.catalogFailed = true;
        View view = bootstrapActivity.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        bootstrapActivity.statusText.setText(bootstrapActivity.getString(2131820653, new Object[]{Integer.valueOf(i)}));
        View retry = bootstrapActivity.retryText;
        if (retry != null) {
            retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void e(JsonWriter jsonWriter) throws IOException {
        Object unused = h4.g_2.b;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.payload;
        int length = body.length;
        String encodeToString = Base64.encodeToString(body, 0);
        if (length < 10000) {
            jsonWriter.name("body").value(encodeToString);
        } else {
            // Large bodies are sent as a digest only.
            String digest = h4.e_2.d(encodeToString, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value((long) length);
        jsonWriter.endObject();
    }

    @Override
    public final void onSelect(int i) {
        if (i >= 0) {
            WatersActivity watersActivity = (WatersActivity) this.payload;
            if (i < watersActivity.getRows().size()) {
                app.client.ui.WaterListItem item = (app.client.ui.WaterListItem) watersActivity.getRows().get(i);
                if (item != null) {
                    if (item.getType() == 2) {
                        app.client.ui.Water water = item.getWater();
                        if (water != null) {
                            app.shared.SharedHelpers.showWeatherNotification(watersActivity, water.getName(), water.getDetails());
                            return;
                        }
                    }
                    watersActivity.toggleFavorite(item.getKey());
                }
            }
        }
    }

    @Override
    public final void onScroll(int i) {
        if (i >= 0) {
            WatersActivity watersActivity = (WatersActivity) this.payload;
            if (i < watersActivity.getRows().size()) {
                app.client.ui.WaterListItem item = (app.client.ui.WaterListItem) watersActivity.getRows().get(i);
                if (item != null) {
                    if (item.getType() == 1) {
                        watersActivity.toggleFavorite(item.getKey());
                    } else {
                        watersActivity.openWater(item.getWater());
                    }
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final ContentInfo k() {
        // Valid only for kind 1 holders built from a ContentInfo, as are b, j and p.
        return (ContentInfo) this.payload;
    }

    /**
     * Resets the pool payload for a new subject and returns that same pool, so callers share one
     * mutable object; subject must be non-null because its class is read.
     */
    public final P6.c_2 configure(Subject subject, List list, int i) {
        P6.c_2 pool = (P6.c_2) this.payload;
        pool.c = subject;
        pool.d = null;
        SubjectSpec spec = (SubjectSpec) pool.b;
        spec.items = list;
        spec.count = i;
        spec.subjectClass = subject.getClass();
        spec.extra = null;
        return pool;
    }

    @Override
    public final Object h() {
        Object unused = l3.p_2.H;
        c4.o_2 factory = (c4.o_2) this.payload;
        o3.d_2 firstExecutor = (o3.d_2) factory.a;
        l3.l_2 firstListener = (l3.l_2) factory.e;
        l3.l_2 secondListener = (l3.l_2) factory.f;
        o3.d_2 secondExecutor = (o3.d_2) factory.b;
        o3.d_2 thirdExecutor = (o3.d_2) factory.c;
        o3.d_2 fourthExecutor = (o3.d_2) factory.d;
        P6.c_2 pool = (P6.c_2) factory.g;
        return new l3.p_2(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstListener, secondListener, pool);
    }

    @Override
    public final Object apply(ArrayList arrayList) {
        // Forwards the whole list to the handler payload and returns its result.
        return ((ArgsHandler) this.payload).handle(arrayList);
    }

    @Override
    public final void a(n.l_2 menu, boolean z) {
        if (menu instanceof n.E_2) {
            ((n.E_2) menu).K.k().c(false);
        }
        n.x_2 callback = ((o.i_2) this.payload).e;
        if (callback != null) {
            callback.a(menu, z);
        }
    }

    @Override
    public final boolean f(n.l_2 menu) {
        o.i_2 presenter = (o.i_2) this.payload;
        if (menu == presenter.c) {
            return false;
        }
        ((n.E_2) menu).L.getClass();
        n.x_2 callback = presenter.e;
        if (callback != null) {
            return callback.f(menu);
        }
        return false;
    }

    @Override
    public final void onReset() {
        ((WatersActivity) this.payload).toggleLocation();
    }

    @Override
    public void onActivityResult(Object obj) {
        f.a_2 result = (f.a_2) obj;
        R1.E_2 fragmentManager = (R1.E_2) this.payload;
        R1.B launched = (R1.B) fragmentManager.C.pollFirst();
        if (launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = launched.a;
        R1.p_2 fragment = fragmentManager.c.m(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        int resultCode = result.a;
        fragment.q(launched.b, resultCode, result.b);
    }

    /**
     * Kind 0 holder whose payload is a new store wrapper; readValue, writeValue and removeByKey
     * expect this form.
     */
    public TaggedHolder(Context context, String str, String str2) {
        this.kind = 0;
        this.payload = new store.ErrorSink(context, str, str2);
    }

    /**
     * The percentage is i * 100 / i2, rounded; an i2 of zero or less shows 100. Example: 3 of 8
     * gives 37.5, rounded to 38. The status text shows i and i2 unchanged.
     */
    public final void updateProgress(int i, int i2) {
        BootstrapActivity bootstrapActivity = (BootstrapActivity) this.payload;
        if (bootstrapActivity.isFinishing()) {
            return;
        }
        int round = i2 <= 0 ? 100 : Math.round((((float) i) * 100.0f) / ((float) i2));
        ProgressBar progressBar = bootstrapActivity.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(round);
        }
        bootstrapActivity.statusText.setText(bootstrapActivity.getString(2131820655, new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}));
    }

    /**
     * Takes component t from the instance built for the service payload and passes it through
     * b5.w0_2.e before returning it.
     */
    public final b5.X_2 getRepository() {
        b5.X_2 repository = b5.w0_2.a((Service) this.payload, null, null).t;
        b5.w0_2.e(repository);
        return repository;
    }

    @Override
    public void onShow() {
        BelreniaApp application = (BelreniaApp) ((WatersActivity) this.payload).getApplication();
        String[] stepKeys = app.fishing.TutorialOverlay.stepKeys;
        if (application != null) {
            game.fishing.FishingBridge adController = application.adController;
            if (adController != null) {
                app.fishing.TutorialOverlay.tutorialCounter = 1;
                app.socket.SocketClient socketClient = (app.socket.SocketClient) adController.payload;
                app.solrilin.JsonUtils.emit("joinFast", maps.Defaults.EMPTY_MAP, socketClient);
            }
        }
    }

    @Override
    public final void onRemove(int i) {
        if (i >= 0) {
            WatersActivity watersActivity = (WatersActivity) this.payload;
            if (i < watersActivity.getRows().size()) {
                app.client.ui.WaterListItem item = (app.client.ui.WaterListItem) watersActivity.getRows().get(i);
                if (item != null) {
                    if (item.getType() == 2) {
                        app.client.ui.Water water = item.getWater();
                        if (water != null) {
                            JSONObject profile = watersActivity.waterData.user;
                            long optLong = profile != null ? profile.optLong("id", profile.optLong("userId", -1L)) : -1L;
                            if (optLong == -1) {
                                watersActivity.getStatusMessages().show(2131820823);
                                return;
                            }
                            watersActivity.setPendingWaterId(water.getId());
                            watersActivity.setPendingWaterName(water.getName());
                            watersActivity.app.adController.requestJoin(optLong, water.getId(), true, false, false, "full");
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from an object built by C6.b_2.a with zeros. noOutputDevice becomes true only when
     * the mapped device type hits case 1 of the lookup table. Type 2 is used when there is no UI
     * mode manager or the mode type is not 4. A JSONException is logged and the object is returned
     * as it stands.
     */
    public JSONObject buildOutputDeviceStatus(View view) {
        boolean noOutputDevice = false;
        JSONObject object = C6.b_2.a(0, 0, 0, 0);
        UiModeManager uiModeManager = v0.c_2.a;
        int currentModeType;
        int deviceType;
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            deviceType = z8.h_2.c;
        } else {
            deviceType = 2;
        }
        switch (C6.a_2.a[U.b_2.b(deviceType)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            object.put("noOutputDevice", noOutputDevice);
            return object;
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
            return object;
        }
    }

    @Override
    public ClipData b() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public int j() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public int p() {
        return ((ContentInfo) this.payload).getSource();
    }

    public void removeByKey(String str) {
        // The delete holds the store's lock, so it does not interleave with other code
        // synchronized on the store; any failure is swallowed.
        store.ErrorSink sink = (store.ErrorSink) this.payload;
        try {
            KeyValueStore keyValueStore = (KeyValueStore) sink.values;
            synchronized (keyValueStore) {
                keyValueStore.database.delete(KeyValueStore.TABLE_NAME, StringFog.decrypt("", ""), new String[]{str});
            }
        } catch (Throwable e) {
        }
    }

    // Reads a stored value and decodes it; an undecodable value reads as "".
    public String readValue(String str) {
        store.ErrorSink sink = (store.ErrorSink) this.payload;
        String stored;
        try {
            stored = ((KeyValueStore) sink.values).get(str);
            // Null or empty stored values are returned without decoding; a failed read gives null,
            // which is distinct from "".
            if (stored == null || TextUtils.isEmpty(stored)) {
                return stored;
            }
        } catch (Throwable e) {
            return null;
        }
        try {
            return ((ValueCipher) sink.cipher).decode(stored);
        } catch (DecodeException e) {
            return "";
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The value is encoded before it is stored; any failure, including one during encoding, drops
     * the write silently.
     */
    public void writeValue(String str, String str2) {
        store.ErrorSink sink = (store.ErrorSink) this.payload;
        try {
            String encoded = ((ValueCipher) sink.cipher).encode(str2);
            ((KeyValueStore) sink.values).put(str, encoded);
        } catch (Throwable e) {
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 16 gets an empty insertion-ordered map; any other kind gets a new P6.c_2 built with 5.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 16:
                this.payload = new LinkedHashMap();
                return;
            default:
                this.payload = new P6.c_2(5);
                return;
        }
    }

    /**
     * Builds providers wrapped by H5.b_2.a, all rooted in one InstanceProvider around the handler:
     * bridge, then layer using the bridge, then fishing bridge, then an IntHolder of these inside
     * the actions provider, which becomes the payload.
     */
    public TaggedHolder(app.dispatch.DelegatingHandler delegatingHandler) {
        this.kind = 5;
        di.InstanceProvider provider = new di.InstanceProvider(delegatingHandler, 4);
        H5.c_2 bridgeProvider = H5.b_2.a(new BridgeHandler(provider, 5));
        H5.c_2 layerProvider = H5.b_2.a(new MapLayer(10, provider, bridgeProvider));
        H5.c_2 fishingProvider = H5.b_2.a(new game.fishing.FishingBridge(provider, 4));
        this.payload = H5.b_2.a(new actions.FishingActions(H5.b_2.a(new IntHolder(layerProvider, fishingProvider, provider, 4))));
    }

    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 1;
        // getClass rejects a null ContentInfo with NullPointerException.
        contentInfo.getClass();
        this.payload = contentInfo;
    }

    /**
     * Creates a token refresher with its own HandlerThread at priority 10 and a Q5.a_2 bound to
     * the app's b value, then registers a Y5.p_2 listener on the application-wide component.
     */
    public TaggedHolder(R5.h_2 firebaseApp) {
        this.kind = 18;
        firebaseApp.a();
        Y5.h_2 refresher = new Y5.h_2();
        Object[] objArr = new Object[0];
        Y5.h_2.e.e("Initializing TokenRefresher", objArr);
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        refresher.c = new zze(looper);
        firebaseApp.a();
        refresher.d = new Q5.a_2(refresher, firebaseApp.b);
        this.payload = refresher;
        com.google.android.gms.common.api.internal.c_2.d((Application) firebaseApp.a.getApplicationContext());
        com.google.android.gms.common.api.internal.c_2.e.a(new Y5.p_2(this, 0));
    }

    /**
     * Kind 20 holder that keeps the descriptor as given.
     */
    public TaggedHolder(Object descriptor) {
        this.kind = 20;
        this.payload = descriptor;
    }

    /**
     * Kind 11 holder wrapping the text view in O1.g_2.
     */
    public TaggedHolder(TextView textView) {
        this.kind = 11;
        this.payload = new O1.g_2(textView);
    }

    /**
     * Generic form: any payload with a caller-chosen kind, which must match what the methods used
     * on it expect.
     */
    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }
}
