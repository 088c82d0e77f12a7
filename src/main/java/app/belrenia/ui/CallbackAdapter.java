package app.belrenia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.ads.PlayIntegrityHelper;
import app.model.ClientStore;
import app.socket.SocketListener;

import com.belrenia.client.BelreniaApp;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter class for several roles, chosen by kind.
 *
 * <p>Kind 8 is the app's socket listener: every frame goes to the client store. On the way it
 * keeps the session token on the socket client, stores the client version policy for the
 * launcher, hands playIntegrity replies to the integrity helper, and turns server logouts and
 * invalid sessions into a logout of the app.
 *
 * <p>Kind 14 is the store's cache of server messages, keyed "ownerId:messageId".
 *
 * <p>Kind 12 holds the filter actions of the records screen (target is the RecordsActivity;
 * text is the search text state of a search field).
 *
 * <p>Kind 0 is the catalog image cache; its files live under files/catalog/&lt;folder&gt;/.
 */
public final class CallbackAdapter implements SocketListener {
    private static final String TAG = "CallbackAdapter";

    /** The version code of this build, sent with getClientVersionPolicy. */
    public static final int INSTALLED_VERSION_CODE = 315;

    private static volatile CallbackAdapter instance;

    public final int kind;
    public final Object target;
    /** Kind 14: the cached messages, oldest first. */
    public final Object entries;
    /** Kind 12: the search text state of the screen, if it has a search field. */
    public Object text;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.entries = kind == 14 ? new LinkedHashMap<String, CachedMessage>() : null;
    }

    public CallbackAdapter(int kind) {
        this(null, kind);
    }

    // Kind 8: socket listener

    private BelreniaApp app() {
        return (BelreniaApp) target;
    }

    @Override
    public void onMessage(String message) {
        BelreniaApp app = app();
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            Log.w(TAG, "Ignoring a frame that is not a JSON object");
            return;
        }
        keepSessionToken(app, json);
        keepVersionPolicy(app, json);
        PlayIntegrityHelper integrity = app.networkMonitor;
        if (integrity != null && integrity.handleMessage(json, app.adController)) {
            return;
        }
        ClientStore store = app.sessionData;
        String function = json.optString("function", "");
        String lowered = function.toLowerCase(Locale.ROOT);
        // A server logout ends the session of the app; a graceful shutdown only closes the socket.
        if ((lowered.endsWith("_logout") || lowered.endsWith("_quit")) && !"_shutdowngracefully_quit".equals(lowered)) {
            BelreniaApp.handleLogout(app, json.optString("reason", "server_logout"), json);
            return;
        }
        if (BelreniaApp.isInvalidSession(app, json)) {
            if (store != null) {
                store.notifyError("invalid_session");
            }
            BelreniaApp.handleLogout(app, "invalid_session", json);
            return;
        }
        if (store != null) {
            store.onMessage(json);
        }
    }

    @Override
    public void onError(String message) {
        ClientStore store = app().sessionData;
        if (store == null) return;
        if ("login_timeout".equals(message)) {
            store.notifyLoginFailed(message);
        } else {
            store.notifyError(message);
        }
    }

    /**
     * Connection changes can change what a screen offers, so the current screen is refreshed.
     */
    @Override
    public void onStatus(String status) {
        Log.i(TAG, status);
        app().refreshActivity();
    }

    @Override
    public void onLogout(String reason) {
        BelreniaApp.handleLogout(app(), reason, null);
    }

    /**
     * A login reply carries the session token of the new session; the socket client keeps it for
     * reconnects.
     */
    public static void keepSessionToken(BelreniaApp app, JSONObject json) {
        String function = json.optString("function", "");
        if (!("login".equals(function) || "loginSessionToken".equals(function) || "loginWithToken".equals(function))) {
            return;
        }
        if ("ERROR".equalsIgnoreCase(json.optString("status", ""))) {
            // A refused login is answered too: its timeout must not report it as unanswered.
            if (app.socketClient != null) {
                synchronized (app.socketClient) {
                    app.socketClient.cancelTimeout();
                    app.socketClient.loginInFlight = false;
                }
            }
            return;
        }
        String token = json.optString("sessionToken", "").trim();
        if (token.isEmpty() || app.socketClient == null) return;
        app.socketClient.setSessionToken(token);
        // The reply's user is the one who logged in: the store takes it as the current user.
        ClientStore store = app.sessionData;
        String name = app.socketClient.username;
        if (store != null && (store.userName == null || store.userName.isEmpty()) && name != null) {
            store.setUserName(name);
        }
    }

    /**
     * Stores the server's client version policy where the launcher reads it. An update is
     * required when the server says so or, without a flag, when its latest version code is above
     * the installed one.
     */
    public static void keepVersionPolicy(Context context, JSONObject json) {
        if (!"clientVersionPolicy".equalsIgnoreCase(json.optString("object", ""))
                && !"getClientVersionPolicy".equalsIgnoreCase(json.optString("function", ""))) {
            return;
        }
        if ("ERROR".equalsIgnoreCase(json.optString("status", ""))) return;
        int latest = json.optInt("latestVersionCode", 0);
        if (latest <= 0) return;
        SharedPreferences prefs = context.getSharedPreferences("belrenia_session", 0);
        boolean required = json.optBoolean("updateRequired", latest > INSTALLED_VERSION_CODE);
        if (required && latest > INSTALLED_VERSION_CODE) {
            prefs.edit()
                    .putInt("required_update_version_code", latest)
                    .putString("required_update_version_name", json.optString("latestVersionName", String.valueOf(latest)))
                    .putString("required_update_download_url", json.optString("downloadUrl", ""))
                    .apply();
        } else {
            prefs.edit()
                    .remove("required_update_version_code")
                    .remove("required_update_version_name")
                    .remove("required_update_download_url")
                    .apply();
        }
    }

    // Kind 12: records filters

    private com.belrenia.client.ui.RecordsActivity records() {
        return (com.belrenia.client.ui.RecordsActivity) target;
    }

    /** "own" or "global" records. */
    public void setSearchText(String scope) {
        RecordsCallbacks.selectRecordsScope(records(), scope);
    }

    /** Sort by level (true) or by degree (false). */
    public void setFlag(boolean byLevel) {
        RecordsCallbacks.sortRecordsByLevel(records(), byLevel);
    }

    public void setSelectedCategory(String mode) {
        RecordsCallbacks.selectRecordsCategory(records(), mode);
    }

    public void applySearchQuery() {
        RecordsCallbacks.applyRecordsQuery(records());
    }

    // Kind 14: message cache

    /**
     * Drops the messages that expired at or before now. Callers hold this adapter's lock.
     */
    @SuppressWarnings("unchecked")
    public void evictExpired(long now) {
        Iterator<Map.Entry<String, CachedMessage>> it = ((LinkedHashMap<String, CachedMessage>) entries).entrySet().iterator();
        while (it.hasNext()) {
            CachedMessage message = it.next().getValue();
            if (message == null || message.expiresAt <= now) {
                it.remove();
            }
        }
    }

    /**
     * The oldest message of the user that is not handled yet, or null.
     */
    @SuppressWarnings("unchecked")
    public synchronized CachedMessage firstUnhandled(long ownerId) {
        evictExpired(System.currentTimeMillis());
        for (CachedMessage message : ((LinkedHashMap<String, CachedMessage>) entries).values()) {
            if (message.ownerId == ownerId && !message.handled) {
                return message;
            }
        }
        return null;
    }

    // Kind 0: catalog image cache

    public static CallbackAdapter getInstance() {
        CallbackAdapter adapter = instance;
        if (adapter == null) {
            synchronized (CallbackAdapter.class) {
                adapter = instance;
                if (adapter == null) {
                    adapter = new CallbackAdapter(0);
                    instance = adapter;
                }
            }
        }
        return adapter;
    }

    /**
     * The cache file name of an image: name, version and extension made file safe, e.g.
     * ("red worm", "a1-b2", "png") gives "red_worm_a1-b2.png". An empty name gives "".
     */
    public static String buildImageKey(String name, String version, String extension) {
        String safeName = safePart(name);
        if (safeName.isEmpty()) return "";
        String safeVersion = safePart(version);
        String safeExtension = safePart(extension);
        if (safeExtension.isEmpty()) safeExtension = "png";
        return safeVersion.isEmpty() ? safeName + "." + safeExtension : safeName + "_" + safeVersion + "." + safeExtension;
    }

    private static String safePart(String value) {
        if (value == null) return "";
        return value.trim().replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * The cache key of a catalog entry; the extension comes from its URL.
     */
    public static String imageKey(CatalogEntry entry) {
        String url = entry.url == null ? "" : entry.url;
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        String extension = dot > slash ? path.substring(dot + 1) : "png";
        return buildImageKey(entry.imageName, entry.imageVersion, extension);
    }

    public static File cacheFolder(Context context, String folder) {
        return new File(new File(context.getFilesDir(), "catalog"), safePart(folder));
    }

    /**
     * The file an image is cached in, or null without a key.
     */
    public static File cachedImageFile(Context context, String folder, String key) {
        if (context == null || key == null || key.isEmpty()) return null;
        return new File(cacheFolder(context, folder), key);
    }

    /**
     * True for an existing file that decodes as an image.
     */
    public static boolean isValidImageFile(File file) {
        if (file == null || !file.isFile() || file.length() <= 0) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Deletes the cached images of the entries' folders that belong to none of the entries, such
     * as older versions.
     */
    public static void deleteStaleImages(Context context, List<CatalogEntry> entries) {
        if (context == null || entries == null) return;
        HashSet<String> folders = new HashSet<>();
        HashSet<String> keep = new HashSet<>();
        for (CatalogEntry entry : entries) {
            if (entry == null) continue;
            folders.add(entry.folder);
            keep.add(safePart(entry.folder) + "/" + imageKey(entry));
        }
        for (String folder : folders) {
            File[] files = cacheFolder(context, folder).listFiles();
            if (files == null) continue;
            for (File file : files) {
                if (!keep.contains(safePart(folder) + "/" + file.getName())) {
                    file.delete();
                }
            }
        }
    }
}
