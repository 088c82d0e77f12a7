/*
 * Keeps the client's in-memory copy of server state and turns each incoming JSON message into
 * store updates and listener callbacks. onMessage is the entry point. It checks message kinds in a
 * fixed order: replays, errors, username checks, version policy, deletion, logout, list-change
 * notices, hauls, items, emotions, server messages, then user, instance and setup data, and
 * finally catalogue lists, records, presence and the haul ticker. Most branches return after they
 * match. Updates go through mergeJson, mergeById and mergeArrays, which patch JSONObjects in
 * place, so existing references to those objects see the changes. The haul deque is guarded by the
 * store's monitor and the message cache by its adapter's monitor, and every listener loop iterates
 * over a copy of the listener list.
 */
package app.model;

import app.solrilin.JsonUtils;

import app.belrenia.ui.AppUtils;
import app.belrenia.ui.CachedMessage;
import app.belrenia.ui.CallbackAdapter;
import app.belrenia.ui.SpotImageUrls;

import android.content.Context;
import android.util.Log;

import com.belrenia.client.BelreniaApp;
import com.bumptech.glide.c_2;

import json.BiteSoundKeys;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.json.JsonParser;
import patch.JsonPatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local source of truth for the client.
 *
 * <p>Owns the cached user, setup slots, instance, waters, spots per waterId, fishes, presence
 * snapshot, the recent-haul ring buffer, and the cache of recent messages, and dispatches every
 * incoming server message to the registered listeners.
 */
public final class ClientStore {

    /**
     * Log tag used only when parseCanonicalState cannot parse its input.
     */
    private static final String TAG = "KmpClientStore";

    /**
     * Sentinel for an unknown user id. userId holds it until mergeUser sees an id, and reset puts
     * it back.
     */
    public static final long NO_USER_ID = -1L;

    /**
     * Sentinel for a missing integer id. Besides water ids, it is the default for setup, spot and
     * fish id lookups throughout the class.
     */
    public static final int NO_WATER_ID = -1;
    /**
     * Values of a message's function field that onMessage dispatches on. The two spectator replay
     * names are compared case-sensitively; the others ignore case.
     */
    public static final String FUNCTION_GET_SPECTATOR_REPLAY_LIST = "getSpectatorReplayList";
    public static final String FUNCTION_GET_SPECTATOR_REPLAY = "getSpectatorReplay";
    public static final String FUNCTION_GET_FISHING_COMPETITION_LEADERBOARD = "getFishingCompetitionLeaderboard";
    public static final String FUNCTION_CHECK_USERNAME = "checkUsername";
    public static final String FUNCTION_GET_CLIENT_VERSION_POLICY = "getClientVersionPolicy";
    /**
     * Values of a message's object field. Several of them also serve as keys of nested payloads
     * (haul, user, instance, setup, userItem, bonusItem, userItems). The list, records, ranking,
     * presence and ticker branches compare them with equals, so those matches are case-sensitive.
     */
    public static final String OBJECT_ERROR = "error";
    public static final String OBJECT_SERVER_MESSAGE = "serverMessage";
    public static final String OBJECT_COMPETITION_RANKING_CHANGED = "competitionRankingChanged";
    public static final String OBJECT_FISHING_EVENTS = "fishingEvents";
    public static final String OBJECT_BONUS_ITEM = "bonusItem";
    public static final String OBJECT_USER_ITEM = "userItem";
    public static final String OBJECT_INSTANCE_EMOTION = "instanceEmotion";
    public static final String OBJECT_FRIENDSHIP = "friendship";
    public static final String OBJECT_SETUP = "setup";
    public static final String OBJECT_ITEM_LIST = "itemList";
    public static final String OBJECT_WATER_LIST = "waterList";
    public static final String OBJECT_SPOT_LIST = "spotList";

    public static final String OBJECT_FISH_LIST = "fishList";
    public static final String OBJECT_RECORDS = "records";

    public static final String OBJECT_PERSONAL_RECORD_PRESENCE = "personalRecordPresence";
    public static final String OBJECT_USER_RANKING = "userRanking";
    public static final String OBJECT_PRESENCE = "presence";
    public static final String OBJECT_HAUL_TICKER = "haulTicker";
    public static final String OBJECT_HAUL = "haul";
    public static final String OBJECT_USER = "user";
    public static final String OBJECT_INSTANCE = "instance";
    public static final String OBJECT_USER_ITEMS = "userItems";
    public static final String OBJECT_ACCOUNT_DELETION = "accountDeletion";

    /**
     * Keys read inside payloads. Arrays under FIELD_SETUPS and FIELD_USER_SETUPS get the
     * id-or-slot merge in mergeJson instead of the generic mergeArrays.
     */
    public static final String FIELD_USERS = "users";
    public static final String FIELD_SETUPS = "setups";
    public static final String FIELD_USER_SETUPS = "userSetups";

    public static final String FIELD_USER_ITEMS_PATCH = "userItemsPatch";
    public static final String FIELD_WATERS = "waters";
    public static final String FIELD_WATER_LIST = "waterList";
    public static final String FIELD_SPOTS = "spots";
    public static final String FIELD_FISHES = "fishes";
    public static final String FIELD_FISH_LIST = "fishList";
    public static final String FIELD_ITEMS = "items";
    public static final String FIELD_ITEM_LIST = "itemList";
    public static final String FIELD_SLOT = "slot";
    /**
     * An object carrying state, fishingMethod, bait or rod counts as setup-scoped in stableKey, so
     * its plain id can serve as the setup id.
     */
    public static final String FIELD_STATE = "state";
    public static final String FIELD_FISHING_METHOD = "fishingMethod";
    public static final String FIELD_BAIT = "bait";
    public static final String FIELD_ROD = "rod";
    public static final String FIELD_INSTANCE_ID = "instanceId";
    public static final String FIELD_MY_PLACE_ID = "myPlaceId";
    public static final String FIELD_MESSAGE_ID = "messageId";

    public static final String FIELD_SIZE = "size";
    public static final String FIELD_USER_ITEMS = "userItems";

    /**
     * Application context handed to AppUtils when login data is saved or cleared.
     */
    public final Context context;
    /**
     * Registered listeners in registration order. addListener ignores an entry that is already
     * present, and every callback loop iterates over a copy, so a listener may add or remove
     * listeners during a callback.
     */
    public final java.util.ArrayList<ConnectionListener> listeners = new java.util.ArrayList<>();
    /**
     * Only stores the application context; all other state starts empty or at its sentinel.
     */
    public ClientStore(BelreniaApp app) {
        this.context = app.getApplicationContext();
    }

    /**
     * Logged-in user's JSON. mergeUser adopts the first one by reference and patches it in place
     * afterwards; it is null before login and after reset.
     */
    public JSONObject user;
    /**
     * Set from the first id mergeUser sees, and not changed again until reset.
     */
    public long userId = NO_USER_ID;
    /**
     * Current fishing instance, including its users array. It is replaced or merged in onMessage
     * and announced through setInstance.
     */
    public JSONObject instance;
    /**
     * Login name used for ownership checks when ids are missing. A non-empty value while no user
     * is loaded is what marks an error as a failed credential attempt.
     */
    public String userName;
    /**
     * Per-water markers: loaded means a spot list for that water was cached; stale means a
     * spotListChanged notice arrived after it.
     */
    public final java.util.HashMap<Integer, Boolean> spotListLoaded = new java.util.HashMap<>();
    public final java.util.HashMap<Integer, Boolean> spotListStale = new java.util.HashMap<>();
    /**
     * Positive water and fish ids from the last personal-record presence message, rebuilt by
     * applyPersonalRecords.
     */
    public final java.util.HashSet<Integer> waterIds = new java.util.HashSet<>();
    public final java.util.HashSet<Integer> fishIds = new java.util.HashSet<>();
    public JSONObject personalRecords;
    /**
     * While positive, each records message decrements it and is not forwarded to onRecords. reset
     * sets it back to zero.
     */
    public int pendingRecordBatches;
    /**
     * Server message cache keyed by "ownerId:cacheId". Its entries map is read and written only
     * inside synchronized blocks on this adapter.
     */
    public final CallbackAdapter cache = new CallbackAdapter(14);
    /**
     * Cached spot arrays by waterId, built by mergeById from spotList messages.
     */
    public final java.util.HashMap<Integer, JSONArray> spotsByWater = new java.util.HashMap<>();

    public final java.util.HashMap<String, Boolean> flags = new java.util.HashMap<>();
    public JSONArray waters;

    public JSONArray fishes;

    public JSONArray items;
    /**
     * Up to five haul messages, oldest first, guarded by this store's monitor. The constructor
     * argument is only an initial capacity; handleHaul and the haulTicker branch enforce the limit
     * of five.
     */
    public final java.util.ArrayDeque<JSONObject> recentHauls = new java.util.ArrayDeque<>(5);
    /**
     * Last fishingEvents payload that was not a getFishingCompetitionLeaderboard response.
     */
    public JSONObject competitionLeaderboard;
    /**
     * Last presence message, stored whole as received.
     */
    public JSONObject presence;

    /**
     * Loaded and stale markers for the catalogue lists. The list branches set the loaded flags and
     * clear the stale flags, change notices set the stale flags, and reset clears all of them.
     */
    public boolean waterListLoaded;
    public boolean waterListStale;
    public boolean fullFishListLoaded;
    public boolean itemListLoaded;
    public boolean shopItemsStale;
    /**
     * While paused, haul, bonus-item, emotion and server-message handling is skipped, and
     * personal-record data is applied without notifying listeners.
     */
    public boolean paused;
    /**
     * Once ready is set, messages carrying user, instance, setup or item data only re-announce the
     * current user and instance, and later item lists no longer replace items.
     */
    public boolean ready;
    /**
     * Returns the store to the logged-out state. It clears the message cache and the haul deque
     * under their locks, drops the user, instance and every cached list, and clears the loaded and
     * stale markers. It then tells each listener that the user and instance are gone before
     * calling onSessionReset with the reason. Listeners stay registered, and paused and ready keep
     * their values.
     */
    public void reset(String reason, JSONObject message) {
        CallbackAdapter messages = this.cache;
        // Takes the same lock that handleServerMessage and markMessageHandled take on the cache.
        synchronized (messages) {
            ((LinkedHashMap) messages.entries).clear();
        }
        this.competitionLeaderboard = null;
        this.user = null;
        this.userId = NO_USER_ID;
        this.instance = null;
        // recentHauls is guarded by this store's monitor, as in handleHaul, copyRecentHauls and
        // findHaulById.
        synchronized (this) {
            this.recentHauls.clear();
        }
        this.userName = null;
        this.waters = null;
        this.spotsByWater.clear();
        this.fishes = null;
        this.items = null;
        this.personalRecords = null;
        this.fishIds.clear();
        this.waterIds.clear();
        this.pendingRecordBatches = 0;
        this.presence = null;
        this.waterListLoaded = false;
        this.waterListStale = false;
        this.fullFishListLoaded = false;
        this.spotListLoaded.clear();
        this.spotListStale.clear();
        this.itemListLoaded = false;
        this.shopItemsStale = false;
        this.flags.clear();
        // Null user and instance callbacks come before onSessionReset, so a listener sees the
        // empty state by the time the reason arrives.
        ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
        for (ConnectionListener listener : snapshot) {
            listener.onUserChanged(null);
            listener.onInstanceChanged(null);
            listener.onSessionReset(reason);
        }
    }

    /**
     * Stores a haul-info message in the recent-haul deque, keyed by haulKey. A message flagged
     * haulDetailLookup is only forwarded as onHaulInfo and is not stored. Otherwise, a stored haul
     * with the same key that ranks at least as high is rewritten in place with the merged content.
     * A higher-ranked arrival replaces the stored entry and moves to the newest end. An unseen key
     * is appended, and the oldest entries are evicted past five.
     */
    public void handleHaul(JSONObject haul) {
        if (!ClientStore.isHaulInfoMessage(haul)) return;
        if (haul.optBoolean("haulDetailLookup", false)) {
            for (ConnectionListener listener : new ArrayList<>(this.listeners)) {
                listener.onHaulInfo(haul);
            }
            return;
        }

        boolean added = false;
        boolean updated = false;
        synchronized (this) {
            JSONObject incoming;
            try {
                // Works on a copy so that later in-place merges on stored entries do not touch the
                // caller's message. If copying fails, the original object is stored.
                incoming = new JSONObject(haul.toString());
            } catch (Exception ignored) {
                incoming = haul;
            }

            String incomingKey = ClientStore.haulKey(incoming);
            // Hauls without a usable key are neither stored nor announced as new.
            if (!incomingKey.isEmpty()) {
                JSONObject existing = null;
                for (JSONObject candidate : this.recentHauls) {
                    if (candidate == null) continue;
                    if (incomingKey.equals(ClientStore.haulKey(candidate))) {
                        existing = candidate;
                        break;
                    }
                }

                // Example: a stored own haul (rank 1) followed by the same haul typed FishRecord
                // (rank 3) takes the else branch and is re-appended as newest. The same own haul
                // arriving again (1 <= 1) is merged into the stored object where it sits.
                int incomingRank = existing != null ? haulRank(incoming) : 0;
                int existingRank = existing != null ? haulRank(existing) : 0;
                if (existing != null && incomingRank <= existingRank) {
                    updated = ClientStore.replaceWithMerged(existing, incoming);
                } else {
                    if (existing != null) {
                        try {
                            // If merging fails, the incoming copy replaces the stored entry
                            // without being merged.
                            String merged = JsonPatch.merge(existing.toString(), incoming.toString());
                            incoming = new JSONObject(merged);
                        } catch (Exception ignored) {
                        }
                        this.recentHauls.remove(existing);
                        updated = true;
                    } else {
                        added = true;
                    }
                    // Evicts from the oldest end until there is room, so the deque holds at most
                    // five entries after offerLast.
                    while (this.recentHauls.size() >= 5) {
                        this.recentHauls.pollFirst();
                    }
                    this.recentHauls.offerLast(incoming);
                }
            }
        }

        // Every haul not newly added is reported as onHaulInfoChanged, including keyless hauls and
        // duplicates that changed nothing. A changed stored entry then fires onRecentHaulsChanged,
        // and a new entry fires onHaulInfo instead. Listeners receive the caller's message, not
        // the stored copy.
        if (!added) {
            for (ConnectionListener listener : new ArrayList<>(this.listeners)) {
                listener.onHaulInfoChanged(haul);
            }
        }
        if (updated) {
            for (ConnectionListener listener : new ArrayList<>(this.listeners)) {
                listener.onRecentHaulsChanged();
            }
        } else if (added) {
            for (ConnectionListener listener : new ArrayList<>(this.listeners)) {
                listener.onHaulInfo(haul);
            }
        }
    }

    /**
     * Returns copies made by re-parsing each entry, oldest first, taken under the deque's lock, so
     * callers can edit the results without touching the stored hauls. An entry that fails to copy
     * is returned as is.
     */
    public synchronized ArrayList<JSONObject> copyRecentHauls() {
        ArrayList<JSONObject> out = new ArrayList<>();
        for (JSONObject h : this.recentHauls) {
            try { out.add(new JSONObject(h.toString())); }
            catch (Exception ignored) { out.add(h); }
        }
        return out;
    }

    /**
     * Matches haulId, falling back to id, read from the nested haul object when present, else from
     * the message itself. A non-positive argument returns null at once, so the -1 default never
     * matches. The result is a copy of the whole stored message.
     */
    public synchronized JSONObject findHaulById(long haulId) {
        if (haulId <= 0L) return null;
        for (JSONObject item : this.recentHauls) {
            if (item == null) continue;
            JSONObject haul = item.optJSONObject("haul");
            if (haul == null) haul = item;
            long id = haul.optLong("haulId", haul.optLong("id", -1));
            if (id == haulId) {
                try {
                    return new JSONObject(item.toString());
                } catch (Exception ignored) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Dispatches one server message. The order of the checks below decides which handler wins when
     * a message matches several branches, so reordering changes behaviour.
     */
    public void onMessage(JSONObject message) {
        String function = message.optString("function", "");
        // Spectator replay responses go straight to listeners. An ERROR status is additionally
        // reported through notifyError first.
        if (ClientStore.FUNCTION_GET_SPECTATOR_REPLAY_LIST.equals(function)
                || ClientStore.FUNCTION_GET_SPECTATOR_REPLAY.equals(function)) {
            if ("ERROR".equalsIgnoreCase(message.optString("status", ""))) {
                notifyError(message.optString("message", message.optString("error", "ERROR")));
            }
            ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
            for (ConnectionListener listener : snapshot) {
                if (ClientStore.FUNCTION_GET_SPECTATOR_REPLAY_LIST.equals(function)) listener.onSpectatorReplayList(message);
                else listener.onSpectatorReplay(message);
            }
            return;
        }

        // An error status, error state or error object is reported, but unless the code is
        // invalid_session, processing continues into the branches below. Any data the error reply
        // carries can therefore still be applied.
        String status = message.optString("status", "");
        String state = message.optString("state", "");
        String object = message.optString("object", "");
        if ("ERROR".equalsIgnoreCase(status)
                || "ERROR".equalsIgnoreCase(state)
                || ClientStore.OBJECT_ERROR.equalsIgnoreCase(object)) {
            JSONObject err = message.optJSONObject("error");
            String code;
            String msg;
            // With a structured error object, the reported text is errorCode, else messageKey,
            // else the literal ERROR. Without one, an empty code falls back to the message text.
            // Example: {status:"ERROR", message:"token_expired"} gives code and msg both
            // "token_expired".
            if (err != null) {
                code = err.optString("errorCode", "");
                String msgKey = err.optString("messageKey", "");
                msg = !code.isEmpty() ? code : (!msgKey.isEmpty() ? msgKey : "ERROR");
            } else {
                code = message.optString("code", "");
                msg = message.optString("message", message.optString("error", message.toString()));
                if (code == null || code.trim().isEmpty()) {
                    code = msg;
                }
            }
            // An invalid session is reported and then wipes all state through reset.
            if ("invalid_session".equalsIgnoreCase(code)) {
                notifyError(msg);
                reset("invalid_session", message);
                return;
            }
            String errorFunction = message.optString("function", "");
            String errorFunctionKey = errorFunction == null ? "" : errorFunction.toLowerCase(java.util.Locale.ROOT);
            // An error counts as a login failure only when no user is loaded yet, a user name was
            // recorded, and either the function name contains "login" or the code or message
            // matches a credential prefix or token_expired. Example: function "loginUser" with
            // code "username_taken" before any user arrived calls onLoginFailed("username_taken").
            // The same error after login goes to onError.
            boolean userWasLoggedIn = user != null;
            boolean hadCredentialAttempt = userName != null && !userName.isEmpty();
            boolean credentialRequestFailed = errorFunctionKey.contains("login")
                    || errorFunctionKey.contains("_loginuser")
                    || code.trim().toLowerCase(java.util.Locale.ROOT).startsWith("login_")
                    || code.trim().toLowerCase(java.util.Locale.ROOT).startsWith("username_")
                    || code.trim().toLowerCase(java.util.Locale.ROOT).startsWith("email_")
                    || "token_expired".equals(code.trim().toLowerCase(java.util.Locale.ROOT))
                    || "token_expired".equals(msg.trim().toLowerCase(java.util.Locale.ROOT));

            if (!userWasLoggedIn && hadCredentialAttempt && credentialRequestFailed) {
                notifyLoginFailed(!code.trim().isEmpty() ? code : msg);
            } else {
                notifyError(msg);
            }
        }

        // The username check succeeds only when both ok and available are true. The reported name
        // falls back to the stored userName, and then to an empty string.
        function = message.optString("function", "");
        if (ClientStore.FUNCTION_CHECK_USERNAME.equalsIgnoreCase(function)) {
            boolean ok = message.optBoolean("ok", false);
            boolean available = message.optBoolean("available", false);
            String error = message.optString("error", "");
            String name = message.optString("name", userName != null ? userName : "");
            ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
            for (ConnectionListener listener : snapshot) {
                listener.onUsernameChecked(name, error, ok && available);
            }
            return;
        }
        // Version policy messages match either the object or the function name and are forwarded
        // whole.
        if ("clientVersionPolicy".equalsIgnoreCase(object)
                || ClientStore.FUNCTION_GET_CLIENT_VERSION_POLICY.equalsIgnoreCase(function)) {
            ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
            for (ConnectionListener listener : snapshot) {
                listener.onClientVersionPolicy(message);
            }
            return;
        }
        if (ClientStore.OBJECT_COMPETITION_RANKING_CHANGED.equalsIgnoreCase(object)) {
            ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
            for (ConnectionListener listener : snapshot) {
                listener.onCompetitionRankingChanged(message);
            }
            return;
        }
        // fishingEvents payloads go to handleLeaderboard, which decides whether they are stored.
        if (ClientStore.OBJECT_FISHING_EVENTS.equalsIgnoreCase(object)) {
            handleLeaderboard(message);
            return;
        }
        // Only a confirmed deletion (status OK or deleted true) clears the stored login data and
        // resets; any other reply falls through to the later branches. onAccountDeleted runs
        // before reset, so listeners still see the user during that callback.
        if (ClientStore.OBJECT_ACCOUNT_DELETION.equalsIgnoreCase(object)
                || "deleteMyAccount".equalsIgnoreCase(function)) {
            String deletionStatus = message.optString("status", "");
            boolean deleted = message.optBoolean("deleted", false);
            if ("OK".equalsIgnoreCase(deletionStatus) || deleted) {
                Context ctx = this.context;
                // Clear the stored session and login data of the deleted account.
                AppUtils.clearSessionToken(ctx);
                AppUtils.clearLoginUser(ctx);
                AppUtils.clearLastLogoutReason(ctx);
                AppUtils.saveSupporterActive(ctx, false);
                ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
                for (ConnectionListener listener : snapshot) {
                    listener.onAccountDeleted();
                }
                reset("account_deleted", message);
                return;
            }
        }
        // Any function ending in _logout or _quit resets the store, with the server's reason or
        // else the function name as the reset reason.
        function = message.optString("function", "");
        if (function != null && !function.isEmpty()) {
            String fn = function.toLowerCase(java.util.Locale.ROOT);
            if (fn.endsWith("_logout") || fn.endsWith("_quit")) {
                String reason = message.optString("reason", function);
                reset(reason, message);
                return;
            }
        }
        // Change notices only mark the list as stale and tell listeners; they carry no data to
        // merge.
        if (matchesObjectOrFunction("waterListChanged", message)) {
            this.waterListStale = true;
            for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onWaterListChanged();
            return;
        }
        // Only a positive waterId is marked stale, but listeners are told either way, receiving -1
        // when the message has no waterId.
        if (matchesObjectOrFunction("spotListChanged", message)) {
            int waterId = message.optInt("waterId", NO_WATER_ID);
            if (waterId > 0) this.spotListStale.put(waterId, true);
            for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onSpotListChanged(waterId);
            return;
        }
        if (matchesObjectOrFunction("shopItemListChanged", message)) {
            this.shopItemsStale = true;
            for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onShopItemListChanged();
            return;
        }
        // Haul info does not return here. After handleHaul, the message continues through the
        // later branches.
        if (!paused && isHaulInfoMessage(message)) {
            handleHaul(message);
        }
        // A possible new haul needs the _possibleNewHaul function and a nested haul object.
        if (!paused && ClientStore.OBJECT_HAUL.equalsIgnoreCase(message.optString("object", ""))
                && "_possibleNewHaul".equalsIgnoreCase(message.optString("function", ""))
                && message.optJSONObject(ClientStore.OBJECT_HAUL) != null) {
            handlePossibleNewHaul(message);
            return;
        }
        // Bonus items may arrive under either the userItem or the bonusItem key. Both object names
        // are accepted, but only with the _newBonusItem function.
        if (!paused) {
            String object2 = message.optString("object", "");
            if ((ClientStore.OBJECT_USER_ITEM.equalsIgnoreCase(object2) || ClientStore.OBJECT_BONUS_ITEM.equalsIgnoreCase(object2))
                    && "_newBonusItem".equalsIgnoreCase(message.optString("function", ""))
                    && (message.optJSONObject(ClientStore.OBJECT_USER_ITEM) != null
                    || message.optJSONObject(ClientStore.OBJECT_BONUS_ITEM) != null)) {
                handleNewBonusItem(message);
                return;
            }
        }
        // An emotion needs both object and function set to instanceEmotion and a non-blank
        // emotionKey.
        if (!paused && ClientStore.OBJECT_INSTANCE_EMOTION.equalsIgnoreCase(message.optString("object", ""))
                && ClientStore.OBJECT_INSTANCE_EMOTION.equalsIgnoreCase(message.optString("function", ""))
                && !message.optString("emotionKey", "").trim().isEmpty()) {
            handleEmotion(message);
            return;
        }
        // Admin and server messages are recognised by function or object name and cached by
        // handleServerMessage.
        if (!paused) {
            String fn = message.optString("function", "");
            String obj = message.optString("object", "");
            if ("_newMessageFromAdmin".equalsIgnoreCase(fn)
                    || ClientStore.OBJECT_SERVER_MESSAGE.equalsIgnoreCase(fn)
                    || ClientStore.OBJECT_SERVER_MESSAGE.equalsIgnoreCase(obj)) {
                handleServerMessage(message);
                return;
            }
        }
        // Once ready, a message carrying user, instance, setup or item-patch data is not merged.
        // Listeners are only re-sent the user and instance already held.
        if (ready && (message.has(ClientStore.OBJECT_USER)
                || message.has(ClientStore.OBJECT_INSTANCE)
                || message.has(ClientStore.OBJECT_SETUP)
                || message.has(ClientStore.FIELD_USER_ITEMS_PATCH)
                || message.has(ClientStore.FIELD_USER_ITEMS))) {
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onUserChanged(this.user);
            }
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onInstanceChanged(this.instance);
            }
            return;
        }
        // Friendship messages update the stored user only when they describe the current user;
        // data about other users is ignored.
        if (ClientStore.OBJECT_FRIENDSHIP.equalsIgnoreCase(object)) {
            JSONObject directUser = message.optJSONObject(ClientStore.OBJECT_USER);
            if (directUser != null && isCurrentUser(directUser)) {
                mergeUser(directUser);
            }
            return;
        }
        // Applies userItemsPatch to the inventory. Items are indexed by itemKey, else key. Entries
        // named in remove are dropped, and upsert entries replace existing ones in place or
        // append. Items without a key are lost in the rebuild. Example: [a,b,c] with remove ["b"]
        // and upsert [a', d] gives [a', c, d].
        JSONObject inlinePatch = message.optJSONObject(ClientStore.FIELD_USER_ITEMS_PATCH);
        if (inlinePatch != null && this.user != null) {
            JSONArray existingItems = this.user.optJSONArray(ClientStore.OBJECT_USER_ITEMS);
            if (existingItems == null) existingItems = new JSONArray();
            LinkedHashMap<String, JSONObject> indexed = new LinkedHashMap<>();
            for (int i = 0; i < existingItems.length(); i++) {
                JSONObject it = existingItems.optJSONObject(i);
                if (it == null) continue;
                String key = it.optString("itemKey", it.optString("key", ""));
                if (!key.isEmpty()) indexed.put(key, it);
            }

            JSONArray removeArr = inlinePatch.optJSONArray("remove");
            if (removeArr != null) {
                for (int i = 0; i < removeArr.length(); i++) {
                    Object r = removeArr.opt(i);
                    // A remove entry may be an object carrying itemKey or key, or a bare value
                    // whose string form is the key.
                    String removeKey = r instanceof JSONObject o
                            ? o.optString("itemKey", o.optString("key", ""))
                            : (r != null ? String.valueOf(r) : "");
                    if (!removeKey.isEmpty()) indexed.remove(removeKey);
                }
            }

            // patchItemArray unwraps entries nested under userItem and drops entries that are not
            // objects.
            JSONArray upsertArr = patchItemArray(inlinePatch.optJSONArray("upsert"));
            for (int i = 0; i < upsertArr.length(); i++) {
                JSONObject it = upsertArr.optJSONObject(i);
                if (it == null) continue;
                String key = it.optString("itemKey", it.optString("key", ""));
                if (!key.isEmpty()) indexed.put(key, it);
            }

            JSONArray merged = new JSONArray();
            for (JSONObject it : indexed.values()) merged.put(it);
            try {
                this.user.put(ClientStore.OBJECT_USER_ITEMS, merged);
            } catch (JSONException ignored) {
            }

            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onUserChanged(this.user);
            }
            // The patched user is also copied into its entry in instance.users; setInstance fires
            // only when such an entry exists.
            if (this.instance != null && updateInstanceUser(this.user)) {
                setInstance(this.instance);
            }
            return;
        }

        // A bare userItems array replaces the whole inventory instead of patching it.
        JSONArray liteUserItems = message.optJSONArray(ClientStore.OBJECT_USER_ITEMS);
        if (liteUserItems != null && this.user != null) {
            try {
                this.user.put(ClientStore.OBJECT_USER_ITEMS, patchItemArray(liteUserItems));
            } catch (JSONException ignored) {
            }
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onUserChanged(this.user);
            }
            if (this.instance != null && updateInstanceUser(this.user)) {
                setInstance(this.instance);
            }
            return;
        }

        // A user payload for the current user is merged into the stored user. A payload for any
        // user is also copied into the matching instance entry.
        JSONObject directUser = message.optJSONObject(ClientStore.OBJECT_USER);
        if (directUser != null) {
            if (isCurrentUser(directUser)) {
                mergeUser(directUser);
                // hasNoActiveInstance is true only when instanceId or myPlaceId is present and not
                // positive, so a payload that omits both fields keeps the instance.
                if (hasNoActiveInstance(directUser) && this.instance != null) {
                    setInstance(null);
                }
            }
            if (this.instance != null && updateInstanceUser(directUser)) {
                setInstance(this.instance);
            }
            return;
        }

        // Instance payload: the current user's entries are merged into the stored user. The users
        // array is rebuilt by layering each entry over its previous version. The rest is merged
        // into a matching stored instance or replaces it, and the result is announced.
        JSONObject inlineInstance = message.optJSONObject(ClientStore.OBJECT_INSTANCE);
        if (inlineInstance != null) {
            // When the stored user shows no active instance, an instance is accepted only if its
            // users list contains the current user. With no stored user the check is skipped.
            if (hasNoActiveInstance(this.user)) {
                JSONArray usersForInstance = inlineInstance.optJSONArray(ClientStore.FIELD_USERS);
                if (usersForInstance == null) {
                    return;
                }
                boolean currentUserDidFish = false;
                for (int i = 0; i < usersForInstance.length(); i++) {
                    JSONObject ref = usersForInstance.optJSONObject(i);
                    if (ref == null || !isCurrentUser(ref)) continue;
                    int references = ref.optInt(ClientStore.FIELD_INSTANCE_ID, 0);
                    if (references <= 0) references = ref.optInt(ClientStore.FIELD_MY_PLACE_ID, 0);
                    currentUserDidFish = true;
                    break;
                }
                if (!currentUserDidFish) {
                    return;
                }
            }
            JSONArray currentUserEntries = inlineInstance.optJSONArray(ClientStore.FIELD_USERS);
            if (currentUserEntries != null) {
                for (int i = 0; i < currentUserEntries.length(); i++) {
                    JSONObject ref = currentUserEntries.optJSONObject(i);
                    if (isCurrentUser(ref)) {
                        mergeUser(ref);
                    }
                }
            }
            // Later edits work on a copy, so the caller's message is left unchanged.
            try {
                inlineInstance = new JSONObject(inlineInstance.toString());
            } catch (JSONException ignored) {
            }
            JSONArray incomingUsers = inlineInstance.optJSONArray(ClientStore.FIELD_USERS);
            if (incomingUsers != null) {
                // Previous user entries are reused only when the stored instance has the same
                // positive waterId, spotId and id.
                JSONArray existingUsers = (this.instance != null && isSameInstance(this.instance, inlineInstance))
                        ? this.instance.optJSONArray(ClientStore.FIELD_USERS)
                        : null;
                try {
                    incomingUsers = new JSONArray(incomingUsers.toString());
                } catch (JSONException ignored) {
                }
                for (int i = 0; i < incomingUsers.length(); i++) {
                    JSONObject incomingUser = incomingUsers.optJSONObject(i);
                    if (incomingUser == null) continue;
                    JSONObject previousUser = null;
                    if (existingUsers != null) {
                        // A previous entry matches by the same positive id or the same exact name.
                        // The id falls back to userId and the name falls back to username.
                        long incomingId = incomingUser.optLong("id", incomingUser.optLong("userId", NO_USER_ID));
                        String incomingName = incomingUser.optString("name", incomingUser.optString("username", ""));
                        for (int eu = 0; eu < existingUsers.length(); eu++) {
                            JSONObject candidate = existingUsers.optJSONObject(eu);
                            if (candidate == null) continue;
                            long candidateId = candidate.optLong("id", candidate.optLong("userId", NO_USER_ID));
                            String candidateName = candidate.optString("name", candidate.optString("username", ""));
                            if ((incomingId > 0L && candidateId == incomingId)
                                    || (!incomingName.isEmpty() && incomingName.equals(candidateName))) {
                                previousUser = candidate;
                                break;
                            }
                        }
                    }
                    // Each entry is the previous entry overlaid with the incoming fields. For the
                    // current user, the stored user is layered on next and then the incoming
                    // fields again, so incoming values win and the stored user's fields fill the
                    // gaps.
                    JSONObject normalizedUser = incomingUser;
                    if (previousUser != null) {
                        try {
                            normalizedUser = new JSONObject(previousUser.toString());
                            mergeJson(normalizedUser, incomingUser);
                        } catch (JSONException ignored) {
                            normalizedUser = incomingUser;
                        }
                    }
                    if (isCurrentUser(normalizedUser) && this.user != null) {
                        try {
                            JSONObject combined = new JSONObject(normalizedUser.toString());
                            mergeJson(combined, this.user);
                            mergeJson(combined, incomingUser);
                            normalizedUser = combined;
                        } catch (JSONException ignored) {
                        }
                    }
                    // An incoming entry without userItems gets a copy of the current user's
                    // inventory, so the instance entry shows it.
                    if (isCurrentUser(normalizedUser) && !incomingUser.has(ClientStore.OBJECT_USER_ITEMS)) {
                        JSONArray currentInventory = this.user != null ? this.user.optJSONArray(ClientStore.OBJECT_USER_ITEMS) : null;
                        if (currentInventory != null) {
                            try {
                                normalizedUser.put(ClientStore.OBJECT_USER_ITEMS,
                                        new JSONArray(currentInventory.toString()));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    try { incomingUsers.put(i, normalizedUser); } catch (JSONException ignored) {}
                }
                // users is removed before merging so that mergeJson does not run its array merge
                // on it. The rebuilt list is then set as a whole.
                inlineInstance.remove(ClientStore.FIELD_USERS);
                if (this.instance != null && isSameInstance(this.instance, inlineInstance)) {
                    mergeJson(this.instance, inlineInstance);
                } else {
                    this.instance = inlineInstance;
                }
                try {
                    this.instance.put(ClientStore.FIELD_USERS, incomingUsers);
                } catch (JSONException ignored) {}
            } else {
                if (this.instance != null && isSameInstance(this.instance, inlineInstance)) {
                    mergeJson(this.instance, inlineInstance);
                } else {
                    this.instance = inlineInstance;
                }
            }
            // Announced even when only in-place merging happened, so listeners re-read the same
            // object.
            setInstance(this.instance);
            return;
        }

        // Setup updates need a loaded instance and a setup id taken from id or setupid. For the
        // current user, the setup is merged into user.setups by positive id or appended. It is
        // then merged into or appended to the owner's setups in instance.users and announced. If
        // no instance user matches the owner, control falls through to the branches below.
        JSONObject setup = message.optJSONObject(ClientStore.OBJECT_SETUP);
        if (setup != null && this.instance != null) {
            int setupId = setup.optInt("id", setup.optInt("setupid", NO_WATER_ID));
            if (setupId != NO_WATER_ID) {
                long ownerId = setup.optLong("userId", NO_USER_ID);
                if (ownerId != NO_USER_ID) {
                    if (ownerId == this.userId && this.user != null) {
                        JSONArray existingSetups = this.user.optJSONArray(FIELD_SETUPS);
                        try {
                            if (existingSetups == null) {
                                existingSetups = new JSONArray();
                                existingSetups.put(setup);
                                this.user.put(FIELD_SETUPS, existingSetups);
                            }
                            int setupRecordId = setup.optInt("id", NO_WATER_ID);
                            if (setupRecordId > 0) {
                                boolean updated = false;
                                for (int i = 0; i < existingSetups.length(); i++) {
                                    JSONObject existing = existingSetups.optJSONObject(i);
                                    if (existing == null || existing.optInt("id", NO_WATER_ID) != setupRecordId) continue;
                                    mergeJson(existing, setup);
                                    updated = true;
                                    break;
                                }
                                if (!updated) existingSetups.put(setup);
                            }
                        } catch (Exception ignored) {}
                    }

                    // Instance user entries match on their id field only; entries with no id are
                    // skipped.
                    JSONArray usersArr = this.instance.optJSONArray(FIELD_USERS);
                    if (usersArr != null) {
                        for (int i = 0; i < usersArr.length(); i++) {
                            JSONObject u = usersArr.optJSONObject(i);
                            if (u == null) continue;
                            long uId = u.optLong("id", NO_USER_ID);
                            if (uId == NO_USER_ID || ownerId != uId) continue;
                            try {
                                JSONArray setupsArr = u.optJSONArray(FIELD_SETUPS);
                                if (setupsArr == null) {
                                    setupsArr = new JSONArray();
                                    setupsArr.put(setup);
                                    u.put(FIELD_SETUPS, setupsArr);
                                } else {
                                    boolean updated = false;
                                    for (int j = 0; j < setupsArr.length(); j++) {
                                        JSONObject s = setupsArr.optJSONObject(j);
                                        if (s != null && s.optInt("id", NO_WATER_ID) == setupId) {
                                            mergeJson(s, setup);
                                            updated = true;
                                            break;
                                        }
                                    }
                                    if (!updated) {
                                        setupsArr.put(setup);
                                    }
                                }
                            } catch (Exception ignored) {
                                break;
                            }
                            if (this.instance != null) {
                                setInstance(this.instance);
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // A full water list has no waterId and is not in dynamic mode. It is merged with complete
        // set, so waters missing from it are dropped. A single-water or dynamic list only patches
        // matching ids and keeps the rest. Only a full list with waterId 0 clears waterListStale.
        if (ClientStore.OBJECT_WATER_LIST.equals(object)) {
            JSONArray arr = message.optJSONArray(ClientStore.FIELD_WATER_LIST);
            if (arr == null) arr = message.optJSONArray(ClientStore.FIELD_WATERS);
            if (arr != null) {
                // Image base URLs and version tags are registered before merging, from the
                // incoming entries only.
                registerImageVersions(arr);
                int waterId = message.optInt("waterId", 0);
                String mode = message.optString("listMode", "full");
                this.waters = mergeById(this.waters, arr, "waterId", waterId <= 0 && !"dynamic".equalsIgnoreCase(mode));
                this.waterListLoaded = true;
                if (!"dynamic".equalsIgnoreCase(mode) && waterId == 0) this.waterListStale = false;
                for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onWaterList(this.waters);
            }
            return;
        }
        // Spot lists are cached per waterId. A message without waterId (-1) is forwarded to
        // listeners but not cached. For waterId 0 the merge runs with complete set, so spots not
        // in the message are dropped.
        if (ClientStore.OBJECT_SPOT_LIST.equals(object)) {
            int waterId = message.optInt("waterId", -1);
            JSONArray arr = message.optJSONArray("spotList");
            if (arr == null) arr = message.optJSONArray(ClientStore.FIELD_SPOTS);
            if (arr != null) {
                registerImageVersions(arr);
                if (waterId != -1) {
                    JSONArray existingSpots = this.spotsByWater.get(waterId);
                    arr = mergeById(existingSpots, arr, "spotId", waterId <= 0);
                    this.spotsByWater.put(waterId, arr);
                    this.spotListLoaded.put(waterId, true);
                    this.spotListStale.put(waterId, false);
                }
                for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onSpotList(waterId, arr);
            }
            return;
        }
        // A one-element list patches a known list: the entry with the same id is replaced whole,
        // not merged, and an unknown id is appended. Example: 40 known fish plus a message with id
        // 7 gives 40 entries with entry 7 swapped, while id 99 gives 41. Longer lists, or a single
        // fish without a positive id, replace the list outright.
        if (ClientStore.OBJECT_FISH_LIST.equals(object)) {
            JSONArray arr = message.optJSONArray(ClientStore.FIELD_FISH_LIST);
            if (arr == null) arr = message.optJSONArray(ClientStore.FIELD_FISHES);
            if (arr != null) {
                int requestedFishId = message.optInt("fishId", 0);
                JSONArray updatedFishes;
                if (this.fishes != null && this.fishes.length() != 0 && arr.length() == 1) {
                    // A single fish is patched into the known list; without an object the list stays as is.
                    updatedFishes = this.fishes;
                    JSONObject incoming = arr.optJSONObject(0);
                    if (incoming != null) {
                        int incomingFishId = incoming.optInt("id", incoming.optInt("fishId", requestedFishId));
                        if (incomingFishId > 0) {
                            JSONArray merged = new JSONArray();
                            boolean replaced = false;
                            for (int i = 0; i < this.fishes.length(); i++) {
                                JSONObject existing = this.fishes.optJSONObject(i);
                                if (existing == null) {
                                    merged.put(this.fishes.opt(i));
                                    continue;
                                }
                                if (existing.optInt("id", existing.optInt("fishId", NO_WATER_ID)) == incomingFishId) {
                                    merged.put(incoming);
                                    replaced = true;
                                } else {
                                    merged.put(existing);
                                }
                            }
                            if (!replaced) merged.put(incoming);
                            updatedFishes = merged;
                        } else {
                            updatedFishes = arr;
                        }
                    }
                } else {
                    updatedFishes = arr;
                }
                this.fishes = updatedFishes;
                // fullFishListLoaded is set by a multi-fish list without fishId and is cleared
                // only by reset.
                if (requestedFishId <= 0 && arr.length() > 1) this.fullFishListLoaded = true;
                for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onFishList(this.fishes);
            }
            return;
        }
        // While not ready, or while no list is held, the message's list replaces items. Once ready
        // and a list exists, incoming lists are ignored, but the held list is still marked loaded
        // and re-sent to listeners.
        if (ClientStore.OBJECT_ITEM_LIST.equals(object)) {
            JSONArray arr = message.optJSONArray(ClientStore.FIELD_ITEM_LIST);
            if (arr == null) arr = message.optJSONArray(ClientStore.FIELD_ITEMS);
            if (!this.ready || this.items == null) this.items = arr;
            if (this.items != null) {
                this.itemListLoaded = true;
                this.shopItemsStale = false;
                for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onItemList(this.items);
            }
            return;
        }
        // Records messages are swallowed while batches are pending. The first message after the
        // count reaches zero is forwarded.
        if (ClientStore.OBJECT_RECORDS.equals(object)) {
            boolean batchedUserRecords = this.pendingRecordBatches > 0;
            if (batchedUserRecords && this.pendingRecordBatches > 0) {
                this.pendingRecordBatches--;
            }
            if (!batchedUserRecords) {
                for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                    l.onRecords(message);
                }
            }
            return;
        }
        // Personal records are applied even while paused; only the listener notification is
        // suppressed.
        if (ClientStore.OBJECT_PERSONAL_RECORD_PRESENCE.equals(object)) {
            applyPersonalRecords(message);
            if (!this.paused) {
                for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                    l.onPersonalRecordPresence();
                }
            }
            return;
        }
        if (ClientStore.OBJECT_USER_RANKING.equals(object)) {
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onUserRanking(message);
            }
            return;
        }
        // The presence message is stored as received; listeners read it from the presence field.
        if (ClientStore.OBJECT_PRESENCE.equals(object)) {
            this.presence = message;
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onPresence();
            }
            return;
        }
        // Replaces the deque with copies of the last five object entries in hauls, in array order.
        // Example: 8 hauls gives start 3, so entries 3 to 7 are kept. Entries that are not objects
        // are skipped, so fewer than five may remain, and a missing array empties the deque.
        if (ClientStore.OBJECT_HAUL_TICKER.equals(object)) {
            JSONArray arr = message.optJSONArray("hauls");
            synchronized (this) {
                this.recentHauls.clear();
                if (arr != null) {
                    int start = Math.max(0, arr.length() - 5);
                    for (int i = start; i < arr.length(); i++) {
                        JSONObject raw = arr.optJSONObject(i);
                        if (raw == null) continue;
                        try { this.recentHauls.offerLast(new JSONObject(raw.toString())); }
                        catch (Exception ignored) { this.recentHauls.offerLast(raw); }
                    }
                }
                JSONObject latest = this.recentHauls.peekLast();
                if (latest != null) ClientStore.haulKey(latest);
            }
            for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onRecentHaulsChanged();
            return;
        }
        function = message.optString("function", "");
        if (function != null && !function.isEmpty()) {
            message.toString();
        }
    }

    /**
     * A user with a positive id is loaded, so the session is logged in.
     */
    public boolean isAuthenticated() {
        return user != null && userId > 0L;
    }

    public boolean hasAccount() {
        return isAuthenticated();
    }

    /**
     * True only when a user is loaded and its isSupporter flag is true.
     */
    public boolean isSupporter() {
        return user != null && user.optBoolean("isSupporter", false);
    }

    /**
     * Non-supporters never have favorites. For supporters, the item and each favoriteItems entry
     * are reduced to buildFavoriteKey strings and compared for equality. A null item builds an
     * empty key and returns false.
     */
    public boolean isFavoriteItem(JSONObject item) {
        if (!isSupporter()) return false;
        String key = item == null ? "" : buildFavoriteKey(
                JsonUtils.optIntWithAliases(item, "i18ID", 0, "i18Id", "i18id"),
                item.optInt("fishId", 0),
                item.optInt(ClientStore.FIELD_SIZE, 0),
                item.optString("type", ""),
                item.optString("typeClass", item.optString("typeclass", ""))
        );
        if (key.isEmpty()) return false;
        JSONArray favorites = user != null ? user.optJSONArray("favoriteItems") : null;
        if (favorites == null) return false;
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject fav = favorites.optJSONObject(i);
            if (fav == null) continue;
            String favKey = buildFavoriteKey(
                    JsonUtils.optIntWithAliases(fav, "i18ID", 0, "i18Id", "i18id"),
                    fav.optInt("fishId", 0),
                    fav.optInt(ClientStore.FIELD_SIZE, 0),
                    fav.optString("type", ""),
                    fav.optString("typeClass", fav.optString("typeclass", ""))
            );
            if (key.equals(favKey)) return true;
        }
        return false;
    }

    /**
     * Case-insensitive, trimmed search. It looks first in the user's userItems, then in the user's
     * itemList, then in the catalogue items, and the first match wins.
     */
    public JSONObject findItem(String itemName) {
        if (itemName == null) return null;
        String key = itemName.trim().toLowerCase(java.util.Locale.ROOT);
        if (key.isEmpty()) return null;

        JSONObject item = findItemByKeyOrName(user != null ? user.optJSONArray(FIELD_USER_ITEMS) : null, key);
        if (item != null) return item;
        item = findItemByKeyOrName(user != null ? user.optJSONArray(FIELD_ITEM_LIST) : null, key);
        if (item != null) return item;
        return findItemByKeyOrName(this.items, key);
    }

    /**
     * Requires both the loaded marker and a non-empty cached array; a loaded but empty list counts
     * as not loaded.
     */
    public boolean hasLoadedSpots(int waterId) {
        JSONArray spots = this.spotsByWater.get(waterId);
        return Boolean.TRUE.equals(this.spotListLoaded.get(waterId)) && spots != null && spots.length() > 0;
    }

    public JSONArray getSpotsForWater(int waterId) {
        return this.spotsByWater.get(waterId);
    }

    /**
     * Alias of getSpotsForWater. It returns the cached array itself, or null when nothing is
     * cached for that water.
     */
    public JSONArray findSpotInfo(int waterId) {
        return getSpotsForWater(waterId);
    }

    public JSONArray spotsForWater(int waterId) {
        return getSpotsForWater(waterId);
    }

    /**
     * Compares against id, falling back to fishId, and returns the stored object itself, not a
     * copy.
     */
    public JSONObject findFishById(int fishId) {
        JSONArray fishes = this.fishes;
        if (fishes == null) return null;
        for (int i = 0; i < fishes.length(); i++) {
            JSONObject fish = fishes.optJSONObject(i);
            if (fish == null) continue;
            if (fish.optInt("id", fish.optInt("fishId", 0)) == fishId) return fish;
        }
        return null;
    }

    /**
     * Scans user.tutorialState.journeys for journeyKey "first_fishing_trip". It returns null when
     * there is no user, tutorial state or matching journey.
     */
    public JSONObject findFirstFishingTripJourney() {
        JSONObject tutorialState = user == null ? null : user.optJSONObject("tutorialState");
        JSONArray journeys = tutorialState == null ? null : tutorialState.optJSONArray("journeys");
        if (journeys == null) return null;
        for (int i = 0; i < journeys.length(); i++) {
            JSONObject journey = journeys.optJSONObject(i);
            if (journey == null) continue;
            if ("first_fishing_trip".equals(journey.optString("journeyKey", ""))) return journey;
        }
        return null;
    }

    /**
     * True once a records message was applied that was flagged recordsLoaded or that yielded at
     * least one positive fish or water id.
     */
    public boolean hasPersonalRecords() {
        return personalRecords != null
                && (personalRecords.optBoolean("recordsLoaded", false)
                || !fishIds.isEmpty()
                || !waterIds.isEmpty());
    }

    /**
     * Non-positive ids never match. A favorite matches only when both its waterId and its spotId
     * are equal.
     */
    public boolean isFavoriteSpot(int waterId, int spotId) {
        if (waterId <= 0 || spotId <= 0) return false;
        JSONArray favorites = user != null ? user.optJSONArray("favoriteSpots") : null;
        if (favorites == null) return false;
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject favorite = favorites.optJSONObject(i);
            if (favorite == null) continue;
            if (favorite.optInt("waterId", NO_WATER_ID) == waterId
                    && favorite.optInt("spotId", NO_WATER_ID) == spotId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts favorite spots per water, in first-seen water order, ignoring entries without
     * positive ids. Example: favorites (3,1), (5,2), (3,4) give {3=2, 5=1}.
     */
    public LinkedHashMap<Integer, Integer> favoriteSpotCounts() {
        LinkedHashMap<Integer, Integer> counts = new LinkedHashMap<>();
        JSONArray favorites = user != null ? user.optJSONArray("favoriteSpots") : null;
        if (favorites == null) return counts;
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject favorite = favorites.optJSONObject(i);
            if (favorite == null) continue;
            int waterId = favorite.optInt("waterId", NO_WATER_ID);
            int spotId = favorite.optInt("spotId", NO_WATER_ID);
            if (waterId > 0 && spotId > 0) {
                counts.put(waterId, counts.getOrDefault(waterId, 0) + 1);
            }
        }
        return counts;
    }

    /**
     * Matches waterId, falling back to id. A negative argument returns null, but 0 is still
     * searched.
     */
    public JSONObject findWaterById(int waterId) {
        if (waters == null || waterId < 0) return null;
        for (int i = 0; i < waters.length(); i++) {
            JSONObject water = waters.optJSONObject(i);
            if (water == null) continue;
            if (water.optInt("waterId", water.optInt("id", NO_WATER_ID)) == waterId) {
                return water;
            }
        }
        return null;
    }

    /**
     * Returns the user's setup whose id is exactly 1, which is not necessarily the first element
     * of the array.
     */
    public JSONObject findFirstSetup() {
        JSONObject current = this.user;
        if (current == null) return null;
        JSONArray setups = current.optJSONArray(FIELD_SETUPS);
        if (setups == null) return null;
        for (int i = 0; i < setups.length(); i++) {
            JSONObject setup = setups.optJSONObject(i);
            if (setup != null && setup.optInt("id", -1) == 1) return setup;
        }
        return null;
    }

    /**
     * Drops the event unless setupId is positive and the player has a positive id or userId.
     */
    public void notifyHaulItem(JSONObject playerJson, int setupId, JSONObject haulJson) {
        if (playerJson == null || setupId <= 0) return;
        if (playerJson.optLong("id", playerJson.optLong("userId", NO_USER_ID)) <= 0L) return;
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onPossibleNewHaul(playerJson, setupId, haulJson);
        }
    }

    /**
     * Unlike notifyHaulItem, this checks only the player object and setupId, not the player's id.
     */
    public void notifyUserItem(JSONObject playerJson, int setupId, JSONObject payload) {
        if (playerJson == null || setupId <= 0) return;
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onBonusItem(playerJson, setupId, payload);
        }
    }

    /**
     * Compares with equals, so a listener already registered is not added twice.
     */
    public void addListener(ConnectionListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /**
     * Stores the trimmed name; null clears it.
     */
    public void setUserName(String newName) {
        userName = newName != null ? newName.trim() : null;
    }

    /**
     * A null code is sent to listeners as an empty string.
     */
    public void notifyLoginFailed(String code) {
        String safeCode = code == null ? "" : code.trim();
        ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
        for (ConnectionListener listener : snapshot) {
            listener.onLoginFailed(safeCode);
        }
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Null or empty messages are not delivered to listeners.
     */
    public void notifyError(String message) {
        if (message != null && !message.isEmpty()) {
            ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
            for (ConnectionListener listener : snapshot) {
                listener.onError(message);
            }
        }
    }

    /**
     * Example: (12, 0, -3, "Lure ", "Spin") gives "lure|Spin|12|0|0". The type is trimmed and
     * lower-cased, the class is only trimmed, and negative numbers clamp to 0.
     */
    public static String buildFavoriteKey(int i18Id, int fishId, int size, String type, String typeClass) {
        String safeType = type == null ? "" : type.trim().toLowerCase(java.util.Locale.ROOT);
        String safeClass = typeClass == null ? "" : typeClass.trim();
        return safeType + "|" + safeClass + "|" + Math.max(0, i18Id) + "|" + Math.max(0, fishId) + "|" + Math.max(0, size);
    }

    /**
     * When both this.userId and the candidate's id are known, the ids alone decide, even if the
     * names match. Otherwise a match on the stored user's id or trimmed case-insensitive name
     * counts, and finally a match on userName. Example: with userId unset and stored name "Ana", a
     * candidate {name:" ana "} matches.
     */
    public boolean isCurrentUser(JSONObject candidate) {
        if (candidate == null) return false;
        String candidateName = candidate.optString("name", candidate.optString("username", ""));
        long candidateId = candidate.optLong("id", candidate.optLong("userId", NO_USER_ID));

        if (this.userId != NO_USER_ID && candidateId != NO_USER_ID) {
            return this.userId == candidateId;
        }
        if (this.user != null) {
            long currentId = this.user.optLong("id", this.user.optLong("userId", NO_USER_ID));
            String currentName = this.user.optString("name", this.user.optString("username", ""));
            if ((currentId != NO_USER_ID && candidateId != NO_USER_ID && currentId == candidateId)
                    || equalsTrimmedIgnoreCase(currentName, candidateName)) {
                return true;
            }
        }

        return equalsTrimmedIgnoreCase(this.userName, candidateName);
    }

    /**
     * Empty or blank strings never count as equal, so two missing names do not match.
     */
    public static boolean equalsTrimmedIgnoreCase(String lhs, String rhs) {
        String a = lhs == null ? "" : lhs.trim().toLowerCase(java.util.Locale.ROOT);
        String b = rhs == null ? "" : rhs.trim().toLowerCase(java.util.Locale.ROOT);
        return !a.isEmpty() && a.equals(b);
    }

    /**
     * Adopts the candidate's trimmed name when the ids match, when no name is held yet, or when
     * the names differ only by case, and persists it through AppUtils.saveLoginUser. A different
     * name for a different user is ignored.
     */
    public void updateUserName(JSONObject candidate) {
        if (candidate == null) return;
        String candidateName = candidate.optString("name", candidate.optString("username", "")).trim();
        if (candidateName.isEmpty()) return;
        long candidateId = candidate.optLong("id", candidate.optLong("userId", NO_USER_ID));

        boolean sameId = this.userId > 0L && candidateId == this.userId;
        String currentName = this.userName == null ? "" : this.userName.trim();
        if (sameId || currentName.isEmpty() || currentName.equalsIgnoreCase(candidateName)) {
            this.userName = candidateName;
            AppUtils.saveLoginUser(context, candidateName);
        }
    }

    public void markMessageRead(long ownerId, String messageId) {
        markMessageHandled(ownerId, messageId);
    }

    /**
     * Looks up the entry under "ownerId:messageId", the key handleServerMessage builds. A message
     * cached without a messageId is keyed by its full text instead. Unknown keys are ignored.
     */
    public void markMessageHandled(long ownerId, String messageId) {
        CallbackAdapter messages = this.cache;
        synchronized (messages) {
            CachedMessage cached = (CachedMessage) ((LinkedHashMap) messages.entries).get(ownerId + ":" + messageId);
            if (cached != null) {
                cached.handled = true;
            }
        }
    }

    /**
     * Replaces the record snapshot and rebuilds both id sets, keeping only positive ids, under the
     * store's monitor.
     */
    public synchronized void applyPersonalRecords(JSONObject recordsMessage) {
        this.personalRecords = recordsMessage;
        this.fishIds.clear();
        this.waterIds.clear();

        JSONArray fishIdsArr = recordsMessage.optJSONArray("fishIds");
        if (fishIdsArr != null) {
            for (int i = 0; i < fishIdsArr.length(); i++) {
                int fishId = fishIdsArr.optInt(i, 0);
                if (fishId > 0) this.fishIds.add(fishId);
            }
        }

        JSONArray waterIdsArr = recordsMessage.optJSONArray("waterIds");
        if (waterIdsArr != null) {
            for (int i = 0; i < waterIdsArr.length(); i++) {
                int waterId = waterIdsArr.optInt(i, 0);
                if (waterId > 0) this.waterIds.add(waterId);
            }
        }
    }

    /**
     * Parses the string JsonPatch.merge returns and, when it differs from target, replaces every
     * key of target in place so existing references see the result. Returns false when merging or
     * parsing throws, or when the serialized forms are equal.
     */
    public static boolean replaceWithMerged(JSONObject target, JSONObject merged) {
        JSONObject result;
        try {
            String mergedStr = JsonPatch.merge(target.toString(), merged.toString());
            result = new JSONObject(mergedStr);
        } catch (Exception e) {
            return false;
        }
        if (result == target || result.toString().equals(target.toString())) return false;
        java.util.List<String> keysToRemove = new java.util.ArrayList<>();
        java.util.Iterator<String> oldKeys = target.keys();
        while (oldKeys.hasNext()) keysToRemove.add(oldKeys.next());
        for (String key : keysToRemove) target.remove(key);
        java.util.Iterator<String> newKeys = result.keys();
        while (newKeys.hasNext()) {
            String key = newKeys.next();
            try { target.put(key, result.get(key)); } catch (JSONException ignored) {}
        }
        return true;
    }

    /**
     * Builds the key that deduplicates hauls: "haulId:<n>" from a positive haulId, else a positive
     * id. Without either, it builds "haul:userId:fishId:size:weight:dateCaught", with size and
     * weight -1 when absent or not convertible. An empty string comes back only for a null message
     * or an unparsable payload.
     */
    public static String haulKey(JSONObject msg) {
        if (msg == null) return "";
        JsonObject payload = JsonParser.parse(msg.toString());
        if (payload == null) return "";
        JsonObject haul = c_2.t(payload, "haul");
        if (haul == null) haul = payload;
        long haulId = JsonPatch.optLong(haul, "haulId");
        Long id = haulId > 0L ? Long.valueOf(haulId) : null;
        if (id == null) {
            long fallbackId = JsonPatch.optLong(haul, "id");
            id = fallbackId > 0L ? Long.valueOf(fallbackId) : null;
        }
        if (id != null) return "haulId:" + id;
        long uid = JsonPatch.optLong(haul, "userId");
        long fid = JsonPatch.optLong(haul, "fishId");
        Object sizeValue = haul.get("size");
        JsonPrimitive sv = sizeValue instanceof JsonPrimitive iv ? iv : null;
        Integer sizeInt = sv != null ? BiteSoundKeys.toIntOrNull(sv) : null;
        int size = sizeInt != null ? sizeInt : -1;

        Object weightValue = haul.get("weight");
        JsonPrimitive wv = weightValue instanceof JsonPrimitive iv ? iv : null;
        Integer weightInt = wv != null ? BiteSoundKeys.toIntOrNull(wv) : null;
        int weight = weightInt != null ? weightInt : -1;

        String dateCaught = c_2.y(haul, "dateCaught");
        return "haul:" + uid + ":" + fid
                + ":" + size + ":" + weight + ":" + dateCaught;
    }

    /**
     * Rank order is BelreNiaRecord 4, FishRecord 3, WaterRecord 2, then friend hauls and own hauls
     * 1, and everyone else's 0. Ownership is decided by a positive matching userId first. Failing
     * that, it is an exact trimmed name comparison, which is case-sensitive, unlike isCurrentUser.
     */
    public int haulRank(JSONObject haul) {
        String type = haul.optString("type", "");
        if ("BelreNiaRecord".equalsIgnoreCase(type)) return 4;
        if ("FishRecord".equalsIgnoreCase(type)) return 3;
        if ("WaterRecord".equalsIgnoreCase(type)) return 2;
        boolean isFriendHaul = haul.optBoolean("isFriendHaul", false);
        if (!isFriendHaul) {
            String currentName = this.userName;
            long currentId = this.userId;
            JSONObject inner = haul.optJSONObject(ClientStore.OBJECT_HAUL);
            JSONObject src = inner != null ? inner : haul;
            long haulUserId = src.optLong("userId", src.optLong("id", NO_USER_ID));
            boolean isOwn;
            if (currentId > 0L && haulUserId > 0L && haulUserId == currentId) {
                isOwn = true;
            } else {
                String trimmedName = currentName == null ? "" : currentName.trim();
                if (trimmedName.isEmpty()) {
                    isOwn = false;
                } else {
                    // The haul's user name is read from user, then name, then username.
                    String haulUser = src.optString("user", src.optString("name", src.optString("username", "")));
                    isOwn = trimmedName.equals(haulUser != null ? haulUser.trim() : "");
                }
            }
            if (!isOwn) {
                "instance".equalsIgnoreCase(type);
                return 0;
            }
        }
        return 1;
    }

    /**
     * Existing entries whose id (id, else idKey) appears in incoming are patched in place and keep
     * their position. Unmatched existing entries survive only when complete is false. New ids,
     * then entries without an id, follow. Example: [{id:1},{id:2}] with [{id:2,x:1},{id:3}] gives
     * [{id:1},{id:2,x:1},{id:3}], or [{id:2,x:1},{id:3}] when complete. With duplicate incoming
     * ids, the last one is kept.
     */
    public static JSONArray mergeById(JSONArray existing, JSONArray incoming, String idKey, boolean complete) {
        // An empty or missing existing list returns the incoming array itself, not a copy.
        if (existing == null || existing.length() == 0) return incoming;
        JSONArray merged = new JSONArray();
        LinkedHashMap<Integer, JSONObject> incomingById = new LinkedHashMap<>();
        List<Object> withoutId = new ArrayList<>();
        for (int i = 0; i < incoming.length(); i++) {
            Object raw = incoming.opt(i);
            JSONObject obj = incoming.optJSONObject(i);
            if (obj == null) {
                withoutId.add(raw);
                continue;
            }
            int id = obj.optInt("id", obj.optInt(idKey, -1));
            if (id > 0) incomingById.put(id, obj);
            else withoutId.add(obj);
        }
        for (int i = 0; i < existing.length(); i++) {
            JSONObject old = existing.optJSONObject(i);
            if (old == null) {
                if (!complete) merged.put(existing.opt(i));
                continue;
            }
            int id = old.optInt("id", old.optInt(idKey, NO_WATER_ID));
            JSONObject patch = id > 0 ? incomingById.remove(id) : null;
            if (patch != null) {
                mergeJson(old, patch);
                merged.put(old);
            } else if (!complete) {
                merged.put(old);
            }
        }
        for (JSONObject obj : incomingById.values()) merged.put(obj);
        for (Object obj : withoutId) merged.put(obj);
        return merged.length() > 0 ? merged : incoming;
    }

    /**
     * The result has incoming's length. Each incoming element is paired with the old object
     * sharing its stableKey, else with the old element at the same index. Objects are merged in
     * place, nested arrays recurse, and anything else takes the incoming value. Old elements
     * beyond incoming's length are dropped. Example: old [a,b] with incoming [b'] gives [b merged
     * with b'].
     */
    public static JSONArray mergeArrays(JSONArray old, JSONArray incoming) {
        JSONArray merged = new JSONArray();
        for (int i = 0; i < incoming.length(); i++) {
            Object patch = incoming.opt(i);
            JSONObject patchObj = patch instanceof JSONObject o ? o : null;
            Object match = null;
            if (patchObj != null) {
                String patchKey = stableKey(patchObj);
                if (!patchKey.isEmpty()) {
                    for (int j = 0; j < old.length(); j++) {
                        JSONObject oldObj = old.optJSONObject(j);
                        if (oldObj != null && patchKey.equals(stableKey(oldObj))) {
                            match = oldObj;
                            break;
                        }
                    }
                }
            }
            if (match == null && i < old.length()) match = old.opt(i);
            if (match instanceof JSONObject oldObj && patchObj != null) {
                mergeJson(oldObj, patchObj);
                merged.put(oldObj);
            } else if (match instanceof JSONArray oldArr && patch instanceof JSONArray patchArr) {
                merged.put(mergeArrays(oldArr, patchArr));
            } else {
                merged.put(patch);
            }
        }
        return merged;
    }

    /**
     * Picks an identity for array merging, in priority order: itemKey, messageId, haulId, an owner
     * plus setup or slot, water plus spot plus instance, water plus spot, water plus fish, then
     * the first single primary key. Examples: {userId:7, slot:2} gives "setup:7:2"; {waterId:4,
     * spotId:9, id:12} gives "waterSpotEntity:4:9:12". Values of 0, -1 or blank count as absent.
     */
    public static String stableKey(JSONObject obj) {
        String itemKey = optMeaningfulString("itemKey", obj);
        if (!itemKey.isEmpty()) return "itemKey:" + itemKey;
        String messageId = optMeaningfulString(FIELD_MESSAGE_ID, obj);
        if (!messageId.isEmpty()) return FIELD_MESSAGE_ID + ":" + messageId;
        String haulId = optMeaningfulString("haulId", obj);
        if (!haulId.isEmpty()) return "haulId:" + haulId;
        String ownerUserId = optMeaningfulString("userId", obj);
        if (ownerUserId.isEmpty()) ownerUserId = optMeaningfulString("ownerUserId", obj);
        String setupId = optMeaningfulString("setupId", obj);
        if (setupId.isEmpty()) setupId = optMeaningfulString(ClientStore.FIELD_SLOT, obj);
        boolean setupScopedObject = obj.has(ClientStore.FIELD_STATE)
                || obj.has(ClientStore.FIELD_FISHING_METHOD)
                || obj.has(ClientStore.FIELD_BAIT)
                || obj.has(ClientStore.FIELD_ROD);
        if (setupId.isEmpty() && !ownerUserId.isEmpty() && setupScopedObject) {
            setupId = optMeaningfulString("id", obj);
        }
        if (!ownerUserId.isEmpty() && !setupId.isEmpty()) return "setup:" + ownerUserId + ":" + setupId;

        String waterId = optMeaningfulString("waterId", obj);
        String spotId = optMeaningfulString("spotId", obj);
        String fishId = optMeaningfulString("fishId", obj);
        String instanceId = optMeaningfulString(ClientStore.FIELD_INSTANCE_ID, obj);
        if (instanceId.isEmpty()) instanceId = optMeaningfulString("id", obj);
        if (!waterId.isEmpty() && !spotId.isEmpty() && !instanceId.isEmpty()) {
            return "waterSpotEntity:" + waterId + ":" + spotId + ":" + instanceId;
        }
        if (!waterId.isEmpty() && !spotId.isEmpty()) return "waterSpot:" + waterId + ":" + spotId;
        if (!waterId.isEmpty() && !fishId.isEmpty()) return "waterFish:" + waterId + ":" + fishId;

        String[] primaryKeys = new String[]{
                "id",
                "userId",
                "setupId",
                "itemId",
                "waterId",
                "spotId",
                "fishId",
                ClientStore.FIELD_INSTANCE_ID,
                "key",
                "slot"
        };
        for (String key : primaryKeys) {
            String value = optMeaningfulString(key, obj);
            if (!value.isEmpty()) return key + ":" + value;
        }
        return "";
    }

    /**
     * A null user, or one without either field, counts as having an active instance.
     */
    public static boolean hasNoActiveInstance(JSONObject user) {
        return user != null
                && ((user.has(ClientStore.FIELD_INSTANCE_ID) && user.optInt(ClientStore.FIELD_INSTANCE_ID, 0) <= 0)
                || (user.has(ClientStore.FIELD_MY_PLACE_ID) && user.optInt(ClientStore.FIELD_MY_PLACE_ID, 0) <= 0));
    }

    /**
     * Finds the instance entry with the same id field (userId is not consulted) and replaces it
     * with a copy of itself overlaid with the user. Returns true only when an entry was replaced.
     */
    public boolean updateInstanceUser(JSONObject user) {
        if (this.instance == null || user == null) return false;
        JSONArray users = this.instance.optJSONArray(ClientStore.FIELD_USERS);
        if (users == null) return false;
        long userId = user.optLong("id", NO_USER_ID);
        if (userId == NO_USER_ID) return false;
        for (int i = 0; i < users.length(); i++) {
            JSONObject existing = users.optJSONObject(i);
            if (existing == null) continue;
            long existingId = existing.optLong("id", NO_USER_ID);
            if (existingId == NO_USER_ID || existingId != userId) continue;
            try {
                JSONObject merged = new JSONObject(existing.toString());
                if (!user.has(ClientStore.OBJECT_USER_ITEMS)) {
                    JSONArray existingInventory = existing.optJSONArray(ClientStore.OBJECT_USER_ITEMS);
                    if (existingInventory != null) {
                        merged.put(ClientStore.OBJECT_USER_ITEMS, new JSONArray(existingInventory.toString()));
                    }
                }
                mergeJson(merged, user);
                users.put(i, merged);
                return true;
            } catch (JSONException ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * True only when waterId, spotId and id (falling back to instanceId) are all positive and
     * equal in both objects. A null first argument gives false.
     */
    public static boolean isSameInstance(JSONObject a, JSONObject b) {
        if (a != null) {
            int aWaterId = a.optInt("waterId", 0);
            int bWaterId = b.optInt("waterId", 0);
            int aSpotId = a.optInt("spotId", 0);
            int bSpotId = b.optInt("spotId", 0);
            int aId = a.optInt("id", a.optInt(ClientStore.FIELD_INSTANCE_ID, 0));
            int bId = b.optInt("id", b.optInt(ClientStore.FIELD_INSTANCE_ID, 0));
            if (aWaterId > 0 && bWaterId > 0 && aSpotId > 0 && bSpotId > 0
                    && aId > 0 && bId > 0
                    && aWaterId == bWaterId && aSpotId == bSpotId && aId == bId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies patchObj onto oldObj key by key; keys absent from the patch are untouched. Nested
     * objects merge recursively, spotImageVersions is replaced whole, setups arrays merge by id or
     * slot, other arrays go through mergeArrays, and scalars overwrite.
     */
    public static void mergeJson(JSONObject oldObj, JSONObject patchObj) {
        if (oldObj == null || patchObj == null) return;
        Iterator<String> keys = patchObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object patchValue = patchObj.opt(key);
            Object oldValue = oldObj.opt(key);
            // A null value in the patch clears the field.
            if (patchValue == null || patchValue == JSONObject.NULL) {
                try { oldObj.put(key, JSONObject.NULL); } catch (Exception ignored) {}
                continue;
            }
            if ("spotImageVersions".equals(key)) {
                try { oldObj.put(key, patchValue); } catch (Exception ignored) {}
                continue;
            }
            if (patchValue instanceof JSONObject patchNested && oldValue instanceof JSONObject oldNested) {
                mergeJson(oldNested, patchNested);
                try { oldObj.put(key, oldNested); } catch (Exception ignored) {}
            } else if (patchValue instanceof JSONArray patchArray && oldValue instanceof JSONArray oldArray) {
                // A setup element is matched by setupId, else id, else slot, and the patch element
                // replaces it whole. Example: [{id:1,rod:"a",bait:"b"}] patched with
                // [{id:1,rod:"c"}] gives [{id:1,rod:"c"}], dropping bait. Unmatched elements are
                // appended, and elements that are not objects are skipped.
                if (FIELD_SETUPS.equals(key) || FIELD_USER_SETUPS.equals(key)) {
                    JSONArray mergedArray;
                    try { mergedArray = new JSONArray(oldArray.toString()); }
                    catch (JSONException ignored) { mergedArray = oldArray; }
                    for (int i = 0; i < patchArray.length(); i++) {
                        JSONObject patchItem = patchArray.optJSONObject(i);
                        if (patchItem == null) continue;
                        int patchItemId = patchItem.optInt("setupId", patchItem.optInt("id", NO_WATER_ID));
                        int patchSlot = patchItem.optInt(FIELD_SLOT, NO_WATER_ID);
                        if (patchItemId <= 0) patchItemId = patchSlot;
                        int targetIndex = -1;
                        if (mergedArray != null) {
                            for (int j = 0; j < mergedArray.length(); j++) {
                                JSONObject existing = mergedArray.optJSONObject(j);
                                if (existing == null) continue;
                                int existingItemId = existing.optInt("setupId", existing.optInt("id", NO_WATER_ID));
                                int existingSlot = existing.optInt(FIELD_SLOT, NO_WATER_ID);
                                if (existingItemId <= 0) existingItemId = existingSlot;
                                if (patchItemId > 0 && existingItemId == patchItemId) {
                                    targetIndex = j;
                                    break;
                                }
                            }
                            try {
                                if (targetIndex >= 0) mergedArray.put(targetIndex, patchItem);
                                else mergedArray.put(patchItem);
                            } catch (Exception ignored) {}
                        }
                    }
                    try { oldObj.put(key, mergedArray); } catch (Exception ignored) {}
                } else {
                    try { oldObj.put(key, mergeArrays(oldArray, patchArray)); } catch (Exception ignored) {}
                }
            } else {
                try { oldObj.put(key, patchValue); } catch (Exception ignored) {}
            }
        }
    }

    /**
     * The first user object is adopted by reference, and later ones are merged into it. userId is
     * set once, from the incoming or the merged id. The name is updated before merging, and
     * listeners are told in both cases.
     */
    public void mergeUser(JSONObject u) {
        if (u == null) return;
        long incomingId = u.optLong("id", u.optLong("userId", NO_USER_ID));
        if (this.userId == NO_USER_ID && incomingId != NO_USER_ID) {
            this.userId = incomingId;
        }
        updateUserName(u);
        if (this.user == null) {
            this.user = u;
            for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onUserChanged(this.user);
        } else {
            mergeJson(this.user, u);
            long mergedId = this.user.optLong("id", this.user.optLong("userId", NO_USER_ID));
            if (this.userId == NO_USER_ID && mergedId != NO_USER_ID) {
                this.userId = mergedId;
            }
            for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onUserChanged(this.user);
        }
    }

    /**
     * Responses to the leaderboard function are neither stored nor forwarded as fishing events.
     * Any other fishingEvents payload becomes competitionLeaderboard and goes to onFishingEvents.
     */
    public void handleLeaderboard(JSONObject payload) {
        String fn = payload.optString("function");
        if (FUNCTION_GET_FISHING_COMPETITION_LEADERBOARD.equalsIgnoreCase(fn)) {
            ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
            for (ConnectionListener listener : snapshot) {
                listener.getClass();
            }
            return;
        }

        this.competitionLeaderboard = payload;
        ArrayList<ConnectionListener> snapshot = new ArrayList<>(this.listeners);
        for (ConnectionListener listener : snapshot) {
            listener.onFishingEvents(payload);
        }
    }

    /**
     * friend_direct emotions reach listeners whether or not an instance is loaded. Other emotions
     * are delivered only when their positive instanceId equals the current instance's id, read
     * from a nested instance object if there is one.
     */
    public void handleEmotion(JSONObject emotion) {
        boolean friendDirect = "friend_direct".equalsIgnoreCase(emotion.optString("emotionMode", "").trim());
        if (friendDirect) {
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onInstanceEmotion(emotion);
            }
            return;
        }
        JSONObject current = this.instance;
        if (current == null) return;
        JSONObject instanceInfo = current.optJSONObject("instance");
        if (instanceInfo == null) instanceInfo = this.instance;
        int currentInstanceId = instanceInfo.optInt("id", instanceInfo.optInt("instanceId", -1));
        int emotionInstanceId = emotion.optInt("instanceId", -1);
        if (currentInstanceId > 0 && emotionInstanceId > 0 && currentInstanceId == emotionInstanceId) {
            for (ConnectionListener l : new ArrayList<>(this.listeners)) {
                l.onInstanceEmotion(emotion);
            }
        }
    }

    /**
     * Needs forName, a setupId other than -1, and a loaded instance. If forName matches the
     * current user's name, the current user is the recipient. Otherwise the instance users are
     * searched by name, but only when released2Id equals userId. Before login, userId is -1 and
     * the default released2Id is 0, so that search is skipped.
     */
    public void handleNewBonusItem(JSONObject message) {
        JSONObject item = message.optJSONObject(ClientStore.OBJECT_USER_ITEM);
        if (item == null) item = message.optJSONObject(ClientStore.OBJECT_BONUS_ITEM);
        if (item == null) return;
        String forName = message.optString("forName", message.optString("forname", ""));
        long released2Id = message.optLong("released2ID", message.optLong("released2Id", 0L));
        int setupId = message.optInt("setupId", message.optInt("setupid", -1));
        if (forName.isEmpty() || setupId == -1 || this.instance == null) return;
        JSONObject current = this.user;
        if (current != null && equalsTrimmedIgnoreCase(forName, current.optString("name", current.optString("Name", "")))) {
            notifyUserItem(this.user, setupId, item);
            return;
        }
        if (released2Id == this.userId) {
            JSONArray users = this.instance.optJSONArray(FIELD_USERS);
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    JSONObject other = users.optJSONObject(i);
                    if (other != null && equalsTrimmedIgnoreCase(forName, other.optString("name", other.optString("username", "")))) {
                        notifyUserItem(other, setupId, item);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same routing as handleNewBonusItem, except that forName and setupId fall back to fields
     * inside the haul object. notifyHaulItem then also needs the recipient to have a positive id.
     */
    public void handlePossibleNewHaul(JSONObject message) {
        JSONObject haul = message.optJSONObject(ClientStore.OBJECT_HAUL);
        if (haul == null) return;
        String forName = message.optString("forName", message.optString("forname", ""));
        long released2Id = message.optLong("released2ID", message.optLong("released2Id", 0L));
        if (forName.isEmpty()) {
            forName = haul.optString("forName", haul.optString("forname", ""));
        }
        int setupId = message.optInt("setupId", message.optInt("setupid", -1));
        if (setupId == -1) {
            setupId = haul.optInt("setupId", haul.optInt("setupid", -1));
        }
        if (forName.isEmpty() || setupId == -1 || this.instance == null) return;
        JSONObject current = this.user;
        if (current != null && equalsTrimmedIgnoreCase(forName, current.optString("name", current.optString("Name", "")))) {
            notifyHaulItem(this.user, setupId, haul);
            return;
        }
        if (released2Id == this.userId) {
            JSONArray users = this.instance.optJSONArray(FIELD_USERS);
            if (users != null) {
                for (int i = 0; i < users.length(); i++) {
                    JSONObject other = users.optJSONObject(i);
                    if (other != null && equalsTrimmedIgnoreCase(forName, other.optString("name", other.optString("username", "")))) {
                        notifyHaulItem(other, setupId, haul);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Messages addressed to another user, compared ignoring case, are dropped without any
     * callback. Others are cached only when a user id is known and the message has not expired,
     * under "ownerId:messageId", or under the full message text when there is no messageId.
     * Listeners are notified whether or not the message was cached.
     */
    public void handleServerMessage(JSONObject message) {
        String toUser = message.optString("toUser", "");
        JSONObject current = this.user;
        String currentName = current == null ? "" : current.optString("name", current.optString("username", ""));
        if (!toUser.isEmpty() && !toUser.equalsIgnoreCase(currentName)) return;
        String messageId = message.optString(FIELD_MESSAGE_ID, "");
        String cacheId = messageId.isEmpty() ? message.toString() : messageId;
        CallbackAdapter messages = this.cache;
        long ownerId = this.userId;
        String payload = message.toString();
        long expiresAt = message.optLong("expiresAt", Long.MAX_VALUE);
        long now = System.currentTimeMillis();
        synchronized (messages) {
            messages.evictExpired(now);
            // A key already present is left as it is, so a repeated message keeps its handled
            // flag.
            if (ownerId > 0L && cacheId != null && !cacheId.isEmpty() && expiresAt > now) {
                String key = ownerId + ":" + cacheId;
                LinkedHashMap entries = (LinkedHashMap) messages.entries;
                if (!entries.containsKey(key)) {
                    entries.put(key, new CachedMessage(cacheId, payload, ownerId, expiresAt));
                }
                // Keep at most 128 cached messages, dropping the oldest first.
                while (((LinkedHashMap) messages.entries).size() > 128) {
                    LinkedHashMap oldest = (LinkedHashMap) messages.entries;
                    oldest.remove(oldest.keySet().iterator().next());
                }
            }
        }
        for (ConnectionListener l : new ArrayList<>(this.listeners)) {
            l.onServerMessage();
        }
    }

    /**
     * Assigns and announces. Passing the current instance again re-announces it after in-place
     * edits.
     */
    public void setInstance(JSONObject newInstance) {
        this.instance = newInstance;
        for (ConnectionListener l : new ArrayList<>(this.listeners)) l.onInstanceChanged(this.instance);
    }

    /**
     * Missing keys, JSON null, blank values and the strings "0" and "-1" count as absent and
     * return an empty string; other values return their trimmed string form.
     */
    public static String optMeaningfulString(String key, JSONObject obj) {
        if (obj == null || !obj.has(key) || obj.isNull(key)) return "";
        String value = String.valueOf(obj.opt(key)).trim();
        return value.isEmpty() || "0".equals(value) || "-1".equals(value) ? "" : value;
    }

    /**
     * Case-insensitive match against either the object or the function field.
     */
    public static boolean matchesObjectOrFunction(String expected, JSONObject message) {
        if (expected.isEmpty()) return false;
        return expected.equalsIgnoreCase(message.optString("object", ""))
                || expected.equalsIgnoreCase(message.optString("function", ""));
    }

    /**
     * Requires object "haul", function "_haulInfo" or any function starting with "_haulinfo_"
     * (both ignoring case), and a nested haul object.
     */
    public static boolean isHaulInfoMessage(JSONObject message) {
        String function = message.optString("function", "");
        boolean haulInfoFunction = "_haulInfo".equalsIgnoreCase(function)
                || function.toLowerCase(Locale.ROOT).startsWith("_haulinfo_");
        return ClientStore.OBJECT_HAUL.equalsIgnoreCase(message.optString("object", ""))
                && haulInfoFunction
                && message.optJSONObject(ClientStore.OBJECT_HAUL) != null;
    }

    /**
     * Each entry with a non-blank imagesBaseUrl sets the shared base URL, so the last such entry
     * wins. Version tags are stored under the entry's waterFolder and replace any earlier tags for
     * that folder. Example: "/lake" is stored as "lake".
     */
    public static void registerImageVersions(JSONArray arr) {
        for (int i = 0; i < arr.length(); i++) {
            JSONObject water = arr.optJSONObject(i);
            if (water == null) continue;
            String waterBaseUrl = water.optString("imagesBaseUrl", "");
            if (waterBaseUrl != null && !waterBaseUrl.trim().isEmpty()) {
                SpotImageUrls.setBaseUrl(waterBaseUrl);
            }
            JSONObject versions = water.optJSONObject("spotImageVersions");
            String folder = water.optString("waterFolder", "");
            if (versions == null || folder.isEmpty()) continue;
            HashMap<String, String> imageVersions = new HashMap<>();
            Iterator<String> keys = versions.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                imageVersions.put(key, versions.optString(key, ""));
            }
            ConcurrentHashMap versionTags = SpotImageUrls.versionTags;
            // Folder keys are stored without leading slashes.
            String folderKey = folder.trim();
            while (folderKey.startsWith("/")) {
                folderKey = folderKey.substring(1);
            }
            versionTags.put(folderKey, new HashMap<>(imageVersions));
        }
    }

    /**
     * A null input gives an empty array. Elements that are not objects are dropped, and userItem
     * wrappers are unwrapped.
     */
    public static JSONArray patchItemArray(JSONArray items) {
        JSONArray out = new JSONArray();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null) continue;
                JSONObject inner = item.optJSONObject(ClientStore.OBJECT_USER_ITEM);
                if (inner != null) item = inner;
                out.put(item);
            }
        }
        return out;
    }

    /**
     * key must already be trimmed and lower-cased, as findItem does. The first item in array order
     * whose itemKey, key, name or itemName matches is returned.
     */
    public static JSONObject findItemByKeyOrName(JSONArray items, String key) {
        if (items == null) return null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            String[] values = new String[]{
                    item.optString("itemKey", ""),
                    item.optString("key", ""),
                    item.optString("name", ""),
                    item.optString("itemName", "")
            };
            for (String value : values) {
                if (value != null && key.equals(value.trim().toLowerCase(java.util.Locale.ROOT))) {
                    return item;
                }
            }
        }
        return null;
    }

    public static JSONObject findItemByNameOrKey(JSONArray items, String key) {
        if (items == null) return null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            String[] values = new String[]{
                    item.optString("name", ""),
                    item.optString("itemName", ""),
                    item.optString("itemKey", ""),
                    item.optString("key", "")
            };
            for (String value : values) {
                if (value != null && key.equals(value.trim().toLowerCase(Locale.ROOT))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Null or blank input returns null without logging; input that is not valid JSON is logged and
     * also returns null.
     */
    public static JSONObject parseCanonicalState(String stateJson) {
        if (stateJson == null || stateJson.trim().isEmpty()) return null;
        try {
            return new JSONObject(stateJson);
        } catch (JSONException e) {
            Log.e(TAG, "Invalid canonical KMP state", e);
            return null;
        }
    }
}
