// The game's state for the game-server stand-in: loaded from world.json, changed in memory by the
// requests, each reply built from the request and that state.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class World {
    static final long DAY = 86_400_000L;
    static final String INTEGRITY_PREFIX = "acme-rewarded-ad-integrity:v1:";

    public final JSONObject data;
    final long now = System.currentTimeMillis();
    /** Users by id: the world's users, the ranking anglers and users made by a first sign-in. */
    public final Map<Long, JSONObject> users = new LinkedHashMap<>();
    public final Map<String, JSONObject> items = new LinkedHashMap<>();
    final Map<Integer, JSONObject> fish = new LinkedHashMap<>();
    final Map<Integer, JSONObject> waters = new LinkedHashMap<>();
    /** Instances by id; each knows its water and spot and holds place -> user id. */
    public final Map<Integer, JSONObject> instances = new LinkedHashMap<>();
    public final List<JSONObject> hauls = new ArrayList<>();
    public final JSONObject competition;
    /** The update policy: true makes every version handshake require an update. */
    public boolean requireUpdate;
    /** Functions answered with the error "temporarily_unavailable" (a failing server). */
    public final java.util.Set<String> failing = new java.util.HashSet<>();
    long nextUserId = 100, nextHaulId = 5000, nextUserItemId = 1;

    public World(Path file) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        requireUpdate = data.getJSONObject("policy").optBoolean("updateRequired")
                || Boolean.getBoolean("belrenia.server.requireUpdate");
        for (JSONObject it : objects(data.getJSONArray("items"))) items.put(it.getString("itemKey"), it);
        for (JSONObject f : objects(data.getJSONArray("fish"))) fish.put(f.getInt("id"), f);
        for (JSONObject w : objects(data.getJSONArray("waters"))) {
            waters.put(w.getInt("waterId"), w);
            for (JSONObject s : objects(w.getJSONArray("spots"))) {
                JSONArray ids = s.getJSONArray("instances");
                for (int i = 0; i < ids.length(); i++) {
                    instances.put(ids.getInt(i), new JSONObject().put("id", ids.getInt(i)).put("waterId", w.getInt("waterId"))
                            .put("spotId", s.getInt("spotId")).put("places", new JSONObject())
                            .put("tentSession", new JSONObject().put("active", false).put("allowSpinning", true)
                                    .put("allowFishingTour", true).put("campfireEnabled", false)));
                }
            }
        }
        for (JSONObject u : objects(data.getJSONArray("users"))) addUser(u);
        JSONArray anglers = data.getJSONArray("anglers");
        for (int i = 0; i < anglers.length(); i++) {
            JSONArray a = anglers.getJSONArray(i);
            addUser(new JSONObject().put("id", 4 + i).put("name", a.getString(0)).put("score", a.getLong(1))
                    .put("xp", a.getLong(1) / 3).put("money", 100).put("haulCount", 3 + i % 7));
        }
        JSONArray h = data.getJSONArray("hauls");
        for (int i = 0; i < h.length(); i++) {
            JSONArray r = h.getJSONArray(i);
            hauls.add(haul(r.getLong(0), r.getLong(1), r.getInt(2), r.getInt(3), r.getInt(4), 0, 0,
                    r.getInt(5), r.getInt(6) * 10, r.getInt(7), now - r.getLong(8) * DAY));
        }
        competition = data.getJSONObject("competition");
        JSONArray reg = competition.optJSONArray("registered");
        competition.put("registered", reg == null ? new JSONArray() : reg).put("paused", new JSONArray()).put("claimed", new JSONArray());
    }

    void addUser(JSONObject u) throws JSONException {
        long id = u.getLong("id");
        nextUserId = Math.max(nextUserId, id + 1);
        u.put("tokens", new JSONArray().put(u.optString("sessionToken", "")));
        JSONArray inv = new JSONArray();
        JSONArray own = u.optJSONArray("items");
        if (own != null) for (int i = 0; i < own.length(); i++) {
            JSONArray e = own.getJSONArray(i);
            inv.put(new JSONObject().put("itemKey", e.getString(0)).put("count", e.getInt(1)).put("durability", 100)
                    .put("id", nextUserItemId++));
        }
        u.put("items", inv);
        JSONArray setups = new JSONArray();
        JSONArray rigs = u.optJSONArray("setups");
        int slots = Math.max(2, rigs == null ? 0 : rigs.length());
        for (int i = 0; i < slots; i++) {
            JSONArray rig = rigs != null && i < rigs.length() ? rigs.getJSONArray(i) : null;
            setups.put(new JSONObject().put("id", i + 1).put("rod", rig == null ? "" : rig.getString(0))
                    .put("bait", rig == null ? "" : rig.getString(1)).put("fishingMethod", rig == null ? "floating" : rig.getString(2))
                    .put("state", "landed").put("landingVelocity", 0).put("onFishingTour", false)
                    .put("fishingTourMode", "normal").put("fishingTourTriesPerSpot", 15));
        }
        u.put("setups", setups);
        if (!u.has("friends")) u.put("friends", new JSONArray());
        u.put("requestsSent", new JSONArray()).put("requestsReceived", new JSONArray()).put("blocked", new JSONArray());
        if (!u.has("favoriteSpots")) u.put("favoriteSpots", new JSONArray());
        u.put("instanceId", 0).put("placeId", 0);
        JSONObject journey = new JSONObject().put("journeyKey", "first_fishing_trip").put("journeyVersion", 2);
        String tutorial = u.optString("tutorial", "");
        u.put("journeys", tutorial.isEmpty() ? new JSONArray()
                : new JSONArray().put(journey.put("status", tutorial).put("stepKey", "completed")));
        users.put(id, u);
    }

    // ---- requests -----------------------------------------------------------------------------

    /** Answers one request of the connection's session. */
    void handle(GameServer.Call c) throws Exception {
        JSONObject q = c.req;
        String fn = q.optString("function", "");
        if (failing.contains(fn)) { c.error("temporarily_unavailable"); return; }
        switch (fn) {
            case "getClientVersionPolicy": {
                JSONObject p = data.getJSONObject("policy");
                JSONObject r = c.ok("clientVersionPolicy").put("platform", q.optString("platform", "android"))
                        .put("installedVersionCode", q.optInt("installedVersionCode"));
                if (requireUpdate) {
                    r.put("latestVersionCode", p.getInt("requiredVersionCode")).put("latestVersionName", p.getString("requiredVersionName"))
                            .put("minVersionCode", p.getInt("requiredVersionCode")).put("updateRequired", true);
                } else {
                    r.put("latestVersionCode", p.getInt("latestVersionCode")).put("latestVersionName", p.getString("latestVersionName"))
                            .put("minVersionCode", 0).put("updateRequired", false);
                }
                c.send(r.put("downloadUrl", p.getString("downloadUrl")));
                return;
            }
            case "checkUsername": {
                String name = q.optString("name", "").trim();
                String err = nameError(name, null);
                c.send(c.ok("usernameCheck").put("name", name).put("ok", true).put("available", err.isEmpty()).put("error", err));
                return;
            }
            case "loginSessionToken": {
                JSONObject u = null;
                String token = q.optString("sessionToken", "");
                for (JSONObject x : users.values()) if (!token.isEmpty() && contains(x.getJSONArray("tokens"), token)) u = x;
                if (u == null) { c.error("invalid_session"); return; }
                login(c, u, token);
                return;
            }
            case "loginWithToken": {
                JSONObject claims = idTokenClaims(q.optString("idToken", ""));
                if (claims == null) { c.error("invalid_credentials"); return; }
                if (claims.optLong("exp") * 1000 < System.currentTimeMillis()) { c.error("firebase_token_expired"); return; }
                String email = claims.optString("email", "").toLowerCase(Locale.ROOT);
                String uid = claims.optString("sub");
                JSONObject u = null;
                for (JSONObject x : users.values()) {
                    if (uid.equals(x.optString("firebaseUid")) || (!email.isEmpty() && email.equalsIgnoreCase(x.optString("email")))) u = x;
                }
                if (u == null) {
                    String name = q.optString("name", "").trim();
                    String err = nameError(name, null);
                    if (!err.isEmpty()) { c.error(err); return; }
                    u = newUser(name, email);
                }
                u.put("firebaseUid", uid);
                String token = "s-" + u.getLong("id") + "-" + UUID.randomUUID();
                u.getJSONArray("tokens").put(token);
                login(c, u, token);
                return;
            }
        }
        JSONObject u = c.user();
        if (u == null) { c.error("not_logged_in"); return; }
        switch (fn) {
            case "logout":
                remove(u.getJSONArray("tokens"), c.token);
                c.send(c.ok("logout"));
                c.server.unbind(c.conn);
                return;
            case "getPresenceSummary": {
                int friendsOnline = 0;
                JSONArray fr = u.getJSONArray("friends");
                for (int i = 0; i < fr.length(); i++) if (c.server.isOnline(fr.getLong(i))) friendsOnline++;
                int online = c.server.onlineCount();
                c.send(c.ok("presence").put("activeUsers", online).put("activeFriends", friendsOnline)
                        .put("wsLoggedOnUsers", online).put("registeredPushUsers", pushUsers()));
                return;
            }
            case "registerPushToken":
                u.put("pushToken", q.optString("pushToken", ""));
                c.send(c.ok("pushToken").put("registered", true));
                return;
            case "getWaterList": c.send(waterList(q, u)); return;
            case "getSpotList": {
                JSONObject w = waters.get(q.optInt("waterId"));
                if (w == null) { c.error("water_not_found"); return; }
                c.send(c.ok("spotList").put("waterId", w.getInt("waterId")).put("listMode", q.optString("listMode", "full"))
                        .put("spotList", spots(w, true)));
                return;
            }
            case "getPersonalRecordPresence": {
                JSONArray fishIds = new JSONArray(), waterIds = new JSONArray();
                for (JSONObject h : hauls) if (h.getLong("userId") == u.getLong("id")) {
                    if (!contains(fishIds, h.getInt("fishId"))) fishIds.put(h.getInt("fishId"));
                    if (!contains(waterIds, h.getInt("waterId"))) waterIds.put(h.getInt("waterId"));
                }
                c.send(c.ok("personalRecordPresence").put("fishIds", fishIds).put("waterIds", waterIds).put("recordsLoaded", true));
                return;
            }
            case "joinSpot": {
                JSONObject inst = instances.get(q.optInt("instanceId"));
                if (inst == null || inst.getInt("spotId") != q.optInt("spotId")) { c.error("instance_not_found"); return; }
                int place = q.optInt("placeId", -1);
                JSONObject places = inst.getJSONObject("places");
                if (place <= 0) for (int p = 1; p <= 3 && place <= 0; p++) if (!places.has("" + p)) place = p;
                if (place <= 0 || place > 3 || (places.has("" + place) && places.getLong("" + place) != u.getLong("id"))) {
                    c.error("place_taken");
                    return;
                }
                join(c, u, inst, place);
                return;
            }
            case "joinFast": {
                for (JSONObject inst : instances.values()) {
                    for (int p = 1; p <= 3; p++) {
                        if (!inst.getJSONObject("places").has("" + p)) { join(c, u, inst, p); return; }
                    }
                }
                c.error("no_free_place");
                return;
            }
            case "joinTraining": {
                JSONObject inst = instances.values().iterator().next();
                for (int p = 1; p <= 3; p++) if (!inst.getJSONObject("places").has("" + p)) { join(c, u, inst, p); return; }
                c.error("no_free_place");
                return;
            }
            case "leaveInstance":
                leave(c, u);
                c.send(userFrame(fn, u));
                return;
            case "resetSetups":
                for (JSONObject s : objects(u.getJSONArray("setups"))) s.put("state", "landed").remove("activeHaul");
                changed(c, fn, u);
                return;
            case "setTentSession": {
                JSONObject inst = instances.get(u.getInt("instanceId"));
                if (inst == null) { c.error("not_in_instance"); return; }
                JSONObject tent = inst.getJSONObject("tentSession");
                boolean active = q.optBoolean("active");
                if (active && !tent.optBoolean("active")) tent.put("startedByUserId", u.getLong("id")).put("startedAt", System.currentTimeMillis());
                tent.put("active", active).put("allowSpinning", q.optBoolean("allowSpinning", true))
                        .put("allowFishingTour", q.optBoolean("allowFishingTour", true)).put("campfireEnabled", q.optBoolean("campfireEnabled"));
                instanceChanged(c, fn, inst);
                return;
            }
            case "setFavoriteSpot": {
                if (!supporter(u)) { c.error("supporter_required"); return; }
                JSONArray favs = u.getJSONArray("favoriteSpots");
                for (int i = favs.length() - 1; i >= 0; i--) {
                    JSONObject f = favs.getJSONObject(i);
                    if (f.getInt("waterId") == q.optInt("waterId") && f.getInt("spotId") == q.optInt("spotId")) favs.remove(i);
                }
                if (q.optBoolean("favorite")) favs.put(new JSONObject().put("waterId", q.optInt("waterId")).put("spotId", q.optInt("spotId")));
                c.send(userFrame(fn, u));
                return;
            }
            case "setState": case "setFishingMethod": case "setLandingVelocity": case "setFishingTour":
            case "dropSetupItem": case "repairSetupItem": case "useHaul": case "useBonusItem": case "attachItem":
                setupRequest(c, u, fn);
                return;
            case "release2User": {
                String to = q.optString("forName", "").trim();
                for (JSONObject s : objects(u.getJSONArray("setups"))) s.put("setupReleased2User", to);
                changed(c, fn, u);
                return;
            }
            case "getShopItems": {
                JSONArray list = new JSONArray();
                for (JSONObject it : items.values()) if (it.optBoolean("obtainable", true)) list.put(itemJson(it));
                c.send(c.ok("itemList").put("listMode", q.optString("listMode", "catalog")).put("itemList", list));
                return;
            }
            case "buyItem": {
                JSONObject it = items.get(q.optString("itemKey"));
                if (it == null || !it.optBoolean("obtainable", true)) { c.error("item_not_found"); return; }
                if (u.optLong("xp") < it.optLong("xp")) { c.error("not_enough_xp"); return; }
                if (u.optLong("money") < it.optLong("money")) { c.error("not_enough_money"); return; }
                u.put("money", u.optLong("money") - it.optLong("money"));
                addItem(u, it.getString("itemKey"), it.optInt("pack", 1));
                c.send(userFrame(fn, u).put("itemKey", it.getString("itemKey")));
                return;
            }
            case "equip": case "repairItem": case "sellItem": case "dropItem":
                itemRequest(c, u, fn);
                return;
            case "getFishList": {
                JSONArray list = new JSONArray();
                int only = q.optInt("fishId");
                for (JSONObject f : fish.values()) if (only <= 0 || f.getInt("id") == only) list.put(fishJson(f, q.optBoolean("inclPopulation")));
                c.send(c.ok("fishList").put("fishId", only).put("fishList", list));
                return;
            }
            case "getRecords": c.send(records(q)); return;
            case "getRecentHaulTicker": {
                List<JSONObject> sorted = new ArrayList<>(hauls);
                sorted.sort(Comparator.comparingLong(h -> h.optLong("dateCaught")));
                JSONArray list = new JSONArray();
                for (JSONObject h : sorted.subList(Math.max(0, sorted.size() - 5), sorted.size())) list.put(h);
                c.send(c.ok("haulTicker").put("hauls", list));
                return;
            }
            case "getHaulInfoById": {
                JSONObject h = findHaul(q.optLong("haulId"));
                if (h == null) { c.error("haul_not_found"); return; }
                c.send(c.ok("haul").put("function", "_haulInfo").put("haulDetailLookup", true).put("haul", h));
                return;
            }
            case "getUserRanking": c.send(ranking(q, u)); return;
            case "sendFriendRequest": case "cancelFriendRequest": case "respondFriendRequest":
                friendRequest(c, u, fn);
                return;
            case "sendHaulEmotion": case "sendInstanceEmotion": case "sendFriendEmotion":
                emotion(c, u, fn);
                return;
            case "setSupporterGender": {
                if (!supporter(u)) { c.error("supporter_required"); return; }
                u.put("supporterGender", q.optString("supporterGender", "undefined"));
                changed(c, fn, u);
                return;
            }
            case "setQuiet": u.put("quiet", q.optBoolean("quiet")); c.send(userFrame(fn, u)); return;
            case "setRecordInfo":
                u.put("recordInfo", new JSONObject().put("belreniaRecords", q.optBoolean("belreniaRecords"))
                        .put("fishRecords", q.optBoolean("fishRecords")).put("waterRecords", q.optBoolean("waterRecords"))
                        .put("friendHauls", q.optBoolean("friendHauls")));
                c.send(userFrame(fn, u));
                return;
            case "setBiteSoundKey": u.put("biteSoundKey", q.optString("biteSoundKey")); c.send(userFrame(fn, u)); return;
            case "setTutorialEnabled":
                u.put("tutorialEnabled", q.optBoolean("enabled")).put("helpKeptAfterXp", q.optBoolean("helpKeptAfterXp"));
                c.send(userFrame(fn, u));
                return;
            case "updateTutorialJourney": {
                JSONArray js = u.getJSONArray("journeys");
                JSONObject j = js.length() > 0 ? js.getJSONObject(0) : null;
                if (j == null) js.put(j = new JSONObject().put("journeyKey", q.optString("journeyKey", "first_fishing_trip"))
                        .put("journeyVersion", q.optInt("journeyVersion", 2)).put("status", "none").put("stepKey", ""));
                String action = q.optString("action"), step = q.optString("stepKey");
                switch (action) {
                    case "start": j.put("status", "active").put("stepKey", step.isEmpty() ? "choose_water" : step); break;
                    case "resume": j.put("status", "active"); break;
                    case "advance": j.put("status", "active").put("stepKey", step); break;
                    case "pause": j.put("status", "paused"); break;
                    case "skip": case "complete": j.put("status", "completed").put("stepKey", "completed"); break;
                    default: c.error("invalid_action"); return;
                }
                c.send(userFrame(fn, u));
                return;
            }
            case "deleteMyAccount":
                leave(c, u);
                users.remove(u.getLong("id"));
                c.send(c.ok("accountDeletion").put("deleted", true));
                c.server.unbind(c.conn);
                return;
            case "getFishingEvents": c.send(fishingEvents(c, u, fn)); return;
            case "getFishingCompetitionLeaderboard":
                c.send(fishingEvents(c, u, fn));
                return;
            case "registerFishingCompetition": case "pauseFishingCompetition": case "resumeFishingCompetition": {
                if (q.optLong("eventId") != competition.getLong("id")) { c.error("competition_not_found"); return; }
                JSONArray reg = competition.getJSONArray("registered"), paused = competition.getJSONArray("paused");
                long id = u.getLong("id");
                if (fn.startsWith("register")) {
                    if (contains(reg, id)) { c.error("already_registered"); return; }
                    if (reg.length() >= competition.getInt("capacity")) { c.error("competition_full"); return; }
                    reg.put(id);
                } else if (!contains(reg, id)) {
                    c.error("not_registered");
                    return;
                } else if (fn.startsWith("pause")) {
                    if (!contains(paused, id)) paused.put(id);
                    if (u.optInt("instanceId") > 0 && u.optInt("instanceId") == competitionInstance(u)) {
                        leave(c, u);
                        c.send(userFrame(fn, u));
                    }
                } else {
                    remove(paused, id);
                    JSONObject inst = instances.get(competitionInstance(u));
                    if (inst != null && u.optInt("instanceId") != inst.getInt("id")) {
                        int place = 0;
                        for (int p = 1; p <= 3 && place == 0; p++) if (!inst.getJSONObject("places").has("" + p)) place = p;
                        if (place > 0) join(c, u, inst, place);
                    }
                }
                c.send(fishingEvents(c, u, fn));
                return;
            }
            case "claimFishingCompetitionReward": {
                JSONObject prev = competition.getJSONObject("previous");
                long rewardId = prev.getLong("id") * 1000 + u.getLong("id");
                if (q.optLong("rewardId") != rewardId || myRank(prev, u) != 1 && myRank(prev, u) != 2) { c.error("reward_not_found"); return; }
                JSONArray claimed = competition.getJSONArray("claimed");
                if (contains(claimed, u.getLong("id"))) { c.error("reward_already_claimed"); return; }
                claimed.put(u.getLong("id"));
                // The money was paid out when the competition ended; the claim hands over the items.
                JSONArray keys = prev.getJSONArray("rewardItems");
                for (int i = 0; i < keys.length(); i++) addItem(u, keys.getString(i), 1);
                c.send(userFrame(fn, u));
                c.send(fishingEvents(c, u, fn));
                return;
            }
            case "requestPlayIntegrityChallenge": {
                String challenge = UUID.randomUUID().toString();
                c.session.put("challenge", challenge);
                c.send(c.ok("playIntegrity").put("challenge", challenge));
                return;
            }
            case "verifyPlayIntegrity": {
                String reason = integrityVerdict(c, q);
                JSONObject verdicts = u.optJSONObject("integrity");
                if (verdicts == null) u.put("integrity", verdicts = new JSONObject());
                verdicts.put(c.token, reason.isEmpty());
                c.send(c.ok("playIntegrity").put("allowed", reason.isEmpty()).put("reason", reason.isEmpty() ? "ok" : reason));
                return;
            }
            case "reportRewardedAdSelected": case "reportRewardedAdUnavailable": case "reportRewardedAdRequested":
            case "reportRewardedAdLoaded": case "reportRewardedAdLoadFailed":
                c.send(c.ok("rewardedAdReport").put("event", q.optString("event", "")));
                return;
            case "verifyGooglePlayPurchase": {
                String token = q.optString("purchaseToken", "");
                // Any non-empty purchase token for this product id is accepted as a valid
                // purchase. Verifying a Google Play purchase through the Play Developer API
                // instead looks the token up with Google and reports the purchase state it finds.
                if (!"belrenia_supporter".equals(q.optString("productId")) || token.isEmpty()) { c.error("purchase_invalid"); return; }
                u.put("isSupporter", true).put("supporterUntil", System.currentTimeMillis() + 30 * DAY).put("purchaseToken", token);
                c.send(userFrame(fn, u));
                return;
            }
            case "getSpectatorReplayList": {
                if (!"admin".equals(u.optString("role"))) { c.error("admin_required"); return; }
                JSONArray list = new JSONArray();
                for (JSONObject r : objects(data.getJSONArray("replays"))) {
                    list.put(new JSONObject().put("replayId", r.getString("replayId")).put("ownerName", name(r.getLong("userId")))
                            .put("fishName", fish.get(r.getInt("fishId")).getString("name")).put("water", waters.get(r.getInt("waterId")).getString("name"))
                            .put("weight", r.getInt("weight")).put("size", r.getInt("size") * 10).put("score", r.getInt("score")));
                }
                c.send(c.ok("spectatorReplayList").put("replays", list));
                return;
            }
            case "getSpectatorReplay": {
                if (!"admin".equals(u.optString("role"))) { c.error("admin_required"); return; }
                for (JSONObject r : objects(data.getJSONArray("replays"))) {
                    if (r.getString("replayId").equals(q.optString("replayId"))) { c.send(c.ok("spectatorReplay").put("replay", replay(r))); return; }
                }
                c.error("replay_not_found");
                return;
            }
            default:
                c.error("unknown_function");
        }
    }

    // ---- session ------------------------------------------------------------------------------

    void login(GameServer.Call c, JSONObject u, String token) throws JSONException {
        c.server.bind(c.conn, u.getLong("id"), token);
        JSONObject inst = instances.get(u.optInt("instanceId"));
        c.send(c.ok("user").put("sessionToken", token).put("user", userJson(u)).put("instance", inst == null ? JSONObject.NULL : instanceJson(inst)));
        if (inst != null) c.send(instanceFrame(c.req.optString("function"), inst));
    }

    JSONObject newUser(String name, String email) throws JSONException {
        JSONObject start = data.getJSONObject("newUser");
        JSONObject u = new JSONObject().put("id", nextUserId).put("name", name).put("email", email).put("role", "user")
                .put("score", 0).put("xp", start.optLong("xp")).put("money", start.optLong("money")).put("haulCount", 0)
                .put("items", start.getJSONArray("items"))
                .put("setups", new JSONArray().put(new JSONArray().put("rod_float").put("bait_worm").put("floating")));
        addUser(u);
        return u;
    }

    /** "" for a free, valid name; else the error code. */
    String nameError(String name, JSONObject self) {
        if (!name.matches("[A-Za-z0-9_\\- ]{3,20}")) return "username_invalid";
        for (JSONObject x : users.values()) {
            if (x != self && x.optString("name").equalsIgnoreCase(name)) return "username_taken";
        }
        return "";
    }

    /** The claims of a Firebase ID token of the Firebase Auth stand-in, or null. */
    static JSONObject idTokenClaims(String idToken) {
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) return null;
        try {
            // The token's payload part is Base64url-decoded and read as claims without checking
            // the token's signature or its audience, and only the issuer and a non-empty subject
            // are required. Firebase Auth's ID-token verification checks the signature against
            // Google's public keys and requires the audience to be the project ID. In this stub,
            // any token with a readable payload and the expected issuer passes.
            JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            if (!"https://securetoken.google.com/stand-in".equals(claims.optString("iss")) || claims.optString("sub").isEmpty()) return null;
            return claims;
        } catch (RuntimeException | JSONException e) {
            return null;
        }
    }

    /** "" when the integrity token carries the hash of this session's challenge and a good verdict. */
    String integrityVerdict(GameServer.Call c, JSONObject q) throws Exception {
        String challenge = c.session.optString("challenge", "");
        if (challenge.isEmpty()) return "no_challenge";
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((INTEGRITY_PREFIX + challenge).getBytes(StandardCharsets.UTF_8));
        String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        JSONObject verdict;
        try {
            // The integrity token is read here as plain Base64url-encoded JSON holding the
            // verdict. Play Integrity tokens issued by Google are encrypted and signed, and their
            // verdict is obtained by decoding them through Google's servers or with the app's
            // decryption and verification keys.
            verdict = new JSONObject(new String(Base64.getUrlDecoder().decode(q.optString("integrityToken", "")), StandardCharsets.UTF_8));
        } catch (RuntimeException | JSONException e) {
            return "invalid_token";
        }
        JSONObject details = verdict.optJSONObject("requestDetails");
        if (details == null || !expected.equals(details.optString("requestHash"))) return "request_hash_mismatch";
        JSONObject device = verdict.optJSONObject("deviceIntegrity");
        JSONArray labels = device == null ? null : device.optJSONArray("deviceRecognitionVerdict");
        if (labels == null || !contains(labels, "MEETS_DEVICE_INTEGRITY")) return "device_integrity_not_verified";
        return "";
    }

    int pushUsers() {
        int n = 0;
        for (JSONObject x : users.values()) if (!x.optString("pushToken").isEmpty()) n++;
        return n;
    }

    // ---- users and items ----------------------------------------------------------------------

    boolean supporter(JSONObject u) {
        return u.optBoolean("isSupporter") && supporterUntil(u) > System.currentTimeMillis();
    }

    long supporterUntil(JSONObject u) {
        if (u.has("supporterUntil")) return u.optLong("supporterUntil");
        return u.has("supporterDays") ? now + u.optLong("supporterDays") * DAY : 0;
    }

    String name(long userId) {
        JSONObject u = users.get(userId);
        return u == null ? "" : u.optString("name");
    }

    /** The user as the app reads it: profile values, inventory, setups, friends and settings. */
    JSONObject userJson(JSONObject u) throws JSONException {
        long id = u.getLong("id");
        JSONObject j = brief(u).put("role", u.optString("role", "user")).put("points", u.optLong("score"))
                .put("money", u.optLong("money")).put("supporterUntil", supporterUntil(u))
                .put("competitionGold", u.optInt("competitionGold")).put("competitionSilver", u.optInt("competitionSilver"))
                .put("competitionBronze", u.optInt("competitionBronze")).put("competitionsParticipated", u.optInt("competitionsParticipated"))
                .put("competitionMedalGold", u.optInt("competitionMedalGold")).put("competitionMedalSilver", u.optInt("competitionMedalSilver"))
                .put("competitionMedalBronze", u.optInt("competitionMedalBronze"))
                .put("instanceId", u.optInt("instanceId")).put("myPlaceId", u.optInt("placeId"))
                .put("quiet", u.optBoolean("quiet")).put("biteSoundKey", u.optString("biteSoundKey", "default"))
                .put("capacity", 50).put("maxItems", 50).put("noOfItems", u.getJSONArray("items").length()).put("userItems", userItems(u)).put("setups", setupsJson(u))
                .put("favoriteSpots", u.getJSONArray("favoriteSpots")).put("favoriteItems", new JSONArray());
        if (u.has("recordInfo")) j.put("recordInfo", u.getJSONObject("recordInfo"));
        JSONArray friends = new JSONArray();
        JSONArray fr = u.getJSONArray("friends");
        for (int i = 0; i < fr.length(); i++) {
            JSONObject f = users.get(fr.getLong(i));
            if (f == null) continue;
            JSONObject inst = instances.get(f.optInt("instanceId"));
            friends.put(new JSONObject().put("userId", f.getLong("id")).put("id", f.getLong("id")).put("name", f.optString("name"))
                    .put("isPresenceOnline", server != null && server.isOnline(f.getLong("id")))
                    .put("isReachableOnline", server != null && server.isOnline(f.getLong("id")))
                    .put("isActiveOnSpot", inst != null).put("spotName", inst == null ? "" : spot(inst).optString("name")));
        }
        j.put("friends", friends).put("friendRequestsSent", requestList(u.getJSONArray("requestsSent")))
                .put("friendRequestsReceived", requestList(u.getJSONArray("requestsReceived")))
                .put("blockedFriendUsers", requestList(u.getJSONArray("blocked")));
        j.put("tutorialState", new JSONObject().put("enabled", u.optBoolean("tutorialEnabled", true))
                .put("helpKeptAfterXp", u.optBoolean("helpKeptAfterXp")).put("journeys", u.getJSONArray("journeys")));
        JSONArray achieved = new JSONArray(), open = new JSONArray();
        List<Integer> caught = new ArrayList<>();
        for (JSONObject h : hauls) if (h.getLong("userId") == id && !caught.contains(h.getInt("fishId"))) caught.add(h.getInt("fishId"));
        JSONObject first = new JSONObject().put("key", "first_catch").put("title", "First catch").put("category", "haul_progress")
                .put("progressCurrent", Math.min(1, u.optInt("haulCount"))).put("progressTarget", 1).put("rewardMoney", 50).put("rewardXp", 20);
        JSONObject ten = new JSONObject().put("key", "fish_distinct_5").put("title", "Five kinds of fish").put("category", "fish_distinct")
                .put("progressCurrent", Math.min(5, caught.size())).put("progressTarget", 5).put("rewardMoney", 200).put("rewardXp", 100);
        for (JSONObject a : new JSONObject[]{first, ten}) {
            boolean done = a.getInt("progressCurrent") >= a.getInt("progressTarget");
            (done ? achieved : open).put(a.put("rewardGranted", done));
        }
        j.put("awards", new JSONObject().put("achieved", achieved).put("open", open));
        return j.put("id", id);
    }

    /** What others see of a user: in rankings, instances and profile dialogs. */
    JSONObject brief(JSONObject u) throws JSONException {
        return new JSONObject().put("id", u.getLong("id")).put("userId", u.getLong("id")).put("name", u.optString("name"))
                .put("username", u.optString("name")).put("score", u.optLong("score")).put("xp", u.optLong("xp"))
                .put("haulCount", u.optInt("haulCount")).put("isSupporter", supporter(u))
                .put("supporterGender", u.optString("supporterGender", "undefined")).put("foundingTester", u.optBoolean("foundingTester"));
    }

    JSONArray requestList(JSONArray ids) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject r = ids.getJSONObject(i);
            out.put(new JSONObject().put("userId", r.getLong("userId")).put("name", name(r.getLong("userId"))).put("createdAt", r.getLong("createdAt")));
        }
        return out;
    }

    JSONObject itemJson(JSONObject it) throws JSONException {
        JSONObject j = new JSONObject(it.toString());
        j.put("key", it.getString("itemKey")).put("itemId", it.optInt("i18Id")).put("typeclass", it.optString("typeClass")).put("obtainable", it.optBoolean("obtainable", true))
                .put("sellable", it.has("sellPrice")).put("repairable", it.has("repairCost"));
        // What one purchase brings: the pack, food in thousandths of a kilogram.
        j.put("qty", it.optInt("pack", 1) * ("food".equals(it.optString("type")) ? 1000 : 1));
        return j;
    }

    JSONArray userItems(JSONObject u) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject own : objects(u.getJSONArray("items"))) {
            JSONObject it = items.get(own.getString("itemKey"));
            if (it == null) continue;
            JSONObject j = itemJson(it).put("id", own.getLong("id")).put("count", own.getInt("count"))
                    .put("amount", own.getInt("count")).put("qty", own.getInt("count"));
            if (it.has("durability")) {
                int d = own.optInt("durability", 100);
                int repairCost = d >= 100 ? 0 : it.optInt("repairCost");
                j.put("durability", d).put("durability %", d).put("repairTargetPercent", 100)
                        .put("repairCost", repairCost).put("totalRepairCost", repairCost);
            }
            out.put(j);
        }
        return out;
    }

    JSONObject owned(JSONObject u, String itemKey) throws JSONException {
        for (JSONObject own : objects(u.getJSONArray("items"))) if (own.getString("itemKey").equals(itemKey)) return own;
        return null;
    }

    void addItem(JSONObject u, String itemKey, int count) throws JSONException {
        JSONObject own = owned(u, itemKey);
        if (own != null) own.put("count", own.getInt("count") + count);
        else u.getJSONArray("items").put(new JSONObject().put("itemKey", itemKey).put("count", count).put("durability", 100).put("id", nextUserItemId++));
    }

    void removeItem(JSONObject u, String itemKey) throws JSONException {
        JSONArray inv = u.getJSONArray("items");
        for (int i = inv.length() - 1; i >= 0; i--) if (inv.getJSONObject(i).getString("itemKey").equals(itemKey)) inv.remove(i);
        for (JSONObject s : objects(u.getJSONArray("setups"))) {
            if (itemKey.equals(s.optString("rod"))) s.put("rod", "");
            if (itemKey.equals(s.optString("bait"))) s.put("bait", "");
        }
    }

    void itemRequest(GameServer.Call c, JSONObject u, String fn) throws Exception {
        JSONObject q = c.req;
        String key = q.optString("itemKey");
        JSONObject own = owned(u, key), it = items.get(key);
        if (own == null || it == null) { c.error("item_not_found"); return; }
        switch (fn) {
            case "equip": {
                JSONObject s = setupOf(c, u);
                if (s == null) { c.error("setup_not_found"); return; }
                String slot = "rod".equals(it.optString("type")) ? "rod" : "bait";
                if (!"rod".equals(slot) && !"bait".equals(it.optString("type"))) { c.error("item_not_equippable"); return; }
                s.put(slot, key);
                break;
            }
            case "repairItem": {
                int cost = own.optInt("durability", 100) >= 100 ? 0 : it.optInt("repairCost");
                if (!it.has("repairCost")) { c.error("item_not_repairable"); return; }
                if (u.optLong("money") < cost) { c.error("not_enough_money"); return; }
                u.put("money", u.optLong("money") - cost);
                own.put("durability", 100);
                break;
            }
            case "sellItem": {
                if (!it.has("sellPrice")) { c.error("item_not_sellable"); return; }
                u.put("money", u.optLong("money") + (long) it.getInt("sellPrice") * own.getInt("count"));
                removeItem(u, key);
                break;
            }
            default:
                removeItem(u, key);
        }
        changed(c, fn, u);
    }

    // ---- setups -------------------------------------------------------------------------------

    /** The setup a request names: setupId of the user called forName (else the caller). */
    JSONObject setupOf(GameServer.Call c, JSONObject caller) throws JSONException {
        JSONObject owner = ownerOf(c, caller);
        int id = c.req.optInt("setupId", 1);
        if (owner == null) return null;
        for (JSONObject s : objects(owner.getJSONArray("setups"))) if (s.getInt("id") == id) return s;
        return null;
    }

    JSONObject ownerOf(GameServer.Call c, JSONObject caller) {
        String forName = c.req.optString("forName", "").trim();
        if (forName.isEmpty() || forName.equalsIgnoreCase(caller.optString("name"))) return caller;
        for (JSONObject x : users.values()) {
            if (x.optString("name").equalsIgnoreCase(forName)) {
                for (JSONObject s : objects(x.optJSONArray("setups"))) {
                    if (caller.optString("name").equalsIgnoreCase(s.optString("setupReleased2User"))) return x;
                }
                return null;
            }
        }
        return null;
    }

    JSONArray setupsJson(JSONObject u) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : objects(u.getJSONArray("setups"))) {
            JSONObject rod = items.get(s.optString("rod")), bait = items.get(s.optString("bait"));
            int power = rod == null ? 0 : rod.optInt("power") / 20;
            JSONObject j = new JSONObject(s.toString()).put("setupId", s.getInt("id")).put("slot", s.getInt("id"))
                    .put("userId", u.getLong("id")).put("userName", u.optString("name"))
                    .put("rod", rod == null ? JSONObject.NULL : withDurability(u, rod))
                    .put("bait", bait == null ? JSONObject.NULL : withDurability(u, bait))
                    .put("power", power).put("powerOnTip", "landing".equals(s.optString("state")) ? power / 2 : 0)
                    .put("powerOnTipDelta", 0).put("rodBalanceProfile", "rod_power_v3");
            // During the fight: the time until the line gives and until the fish is landed.
            long landingLeft = Math.max(1, s.optLong("landingEndsAt") - System.currentTimeMillis());
            j.remove("landingEndsAt");
            if ("landing".equals(s.optString("state"))) j.put("remainingLandingTime", landingLeft).put("remainingLandingTimeHaul", landingLeft + 10_000);
            if (!s.has("bonusItem")) j.put("bonusItem", JSONObject.NULL);
            out.put(j);
        }
        return out;
    }

    JSONObject withDurability(JSONObject u, JSONObject it) throws JSONException {
        JSONObject j = itemJson(it);
        JSONObject own = owned(u, it.getString("itemKey"));
        if (own != null) {
            j.put("count", own.getInt("count"));
            int d = own.optInt("durability", 100);
            if (it.has("durability")) j.put("durability", d).put("durability %", d).put("repairTargetPercent", 100)
                    .put("repairCost", d >= 100 ? 0 : it.optInt("repairCost"));
        }
        return j;
    }

    void setupRequest(GameServer.Call c, JSONObject u, String fn) throws Exception {
        JSONObject q = c.req;
        JSONObject owner = ownerOf(c, u);
        JSONObject s = setupOf(c, u);
        if (owner == null || s == null) { c.error("setup_not_found"); return; }
        switch (fn) {
            case "setState": {
                String st = s.optString("state");
                switch (st) {
                    case "inwater": case "spinning": case "baitgone": s.put("state", "landed"); break;
                    case "fishon": s.put("state", "landing").put("landingEndsAt", System.currentTimeMillis() + 30_000); break;
                    case "landing": land(c, owner, s); return;
                    case "landingNet": case "bonusItem":
                        c.error("catch_pending");
                        return;
                    default:
                        if (s.optString("rod").isEmpty() || s.optString("bait").isEmpty()) { c.error("setup_incomplete"); return; }
                        if (owner.optInt("instanceId") <= 0) { c.error("not_in_instance"); return; }
                        s.put("state", "spinning".equals(s.optString("fishingMethod")) ? "spinning" : "inwater");
                }
                break;
            }
            case "setFishingMethod": s.put("fishingMethod", q.optString("fishingMethod", "floating")); break;
            case "setLandingVelocity": s.put("landingVelocity", Math.max(0, Math.min(10, q.optInt("velocity")))); break;
            case "setFishingTour":
                if (!supporter(u)) { c.error("supporter_required"); return; }
                s.put("onFishingTour", q.optBoolean("enabled")).put("fishingTourMode", q.optString("tourMode", "normal"))
                        .put("fishingTourTriesPerSpot", q.optInt("triesPerSpot", 15));
                break;
            case "dropSetupItem": s.put("rod".equals(q.optString("type")) ? "rod" : "bait", ""); break;
            case "repairSetupItem": {
                String key = s.optString("rod".equals(q.optString("type", "rod")) ? "rod" : "bait");
                JSONObject own = owned(owner, key), it = items.get(key);
                if (own == null || it == null || !it.has("repairCost")) { c.error("item_not_repairable"); return; }
                int cost = own.optInt("durability", 100) >= 100 ? 0 : it.optInt("repairCost");
                if (u.optLong("money") < cost) { c.error("not_enough_money"); return; }
                u.put("money", u.optLong("money") - cost);
                own.put("durability", 100);
                break;
            }
            case "attachItem": {
                String key = q.optString("itemKey");
                JSONObject it = items.get(key);
                if (it == null || owned(u, key) == null) { c.error("item_not_found"); return; }
                s.put("rod".equals(it.optString("type")) ? "rod" : "bait", key);
                break;
            }
            case "useHaul": {
                JSONObject h = s.optJSONObject("activeHaul");
                if (h == null || !"landingNet".equals(s.optString("state"))) { c.error("no_haul"); return; }
                String use = q.optString("use");
                h.put("use", use).put("haulId", nextHaulId).put("id", nextHaulId++);
                owner.put("haulCount", owner.optInt("haulCount") + 1);
                // The fish of the week sells for twice the price.
                int priceFactor = h.optBoolean("isFishOfWeek") ? 2 : 1;
                switch (use) {
                    case "release": owner.put("score", owner.optLong("score") + h.getInt("score")); break;
                    case "sell": owner.put("money", owner.optLong("money") + (h.optLong("money") - 1000) / 5 * priceFactor); break;
                    case "sellAd": owner.put("money", owner.optLong("money") + h.optLong("money") * priceFactor); break;
                    case "baitFish": addItem(owner, "bait_worm", 1); break;
                    default: c.error("invalid_use"); return;
                }
                owner.put("xp", owner.optLong("xp") + 10);
                hauls.add(h);
                s.remove("activeHaul");
                s.put("state", "landed");
                JSONObject inst = instances.get(owner.optInt("instanceId"));
                JSONObject info = c.ok("haul").put("function", "_haulInfo").put("haul", h);
                if (inst != null) c.server.sendToInstance(inst, info);
                else c.send(info);
                break;
            }
            case "useBonusItem": {
                JSONObject b = s.optJSONObject("bonusItem");
                if (b == null) { c.error("no_bonus_item"); return; }
                String use = q.optString("use");
                switch (use) {
                    case "take":
                        if (owner.getJSONArray("items").length() >= 50 && owned(owner, b.getString("itemKey")) == null) { c.error("capacity_exceeded"); return; }
                        addItem(owner, b.getString("itemKey"), b.optInt("qty", 1));
                        break;
                    case "upgrade": case "upgradeMoney": {
                        JSONObject up = b.getJSONObject("upgradeItem");
                        if (owner.optLong("money") < up.optLong("money")) { c.error("not_enough_money"); return; }
                        owner.put("money", owner.optLong("money") - up.optLong("money"));
                        addItem(owner, b.getString("itemKey"), up.optInt("qty", 1));
                        break;
                    }
                    case "upgradeAd":
                        JSONObject verdicts = u.optJSONObject("integrity");
                        if (verdicts == null || !verdicts.optBoolean(c.token)) { c.error("device_integrity_not_verified"); return; }
                        addItem(owner, b.getString("itemKey"), b.getJSONObject("upgradeItem").optInt("qty", 1));
                        break;
                    case "drop": break;
                    default: c.error("invalid_use"); return;
                }
                s.remove("bonusItem");
                s.put("state", "landed");
                break;
            }
            default: break;
        }
        changed(c, fn, owner);
        if (owner != u) c.send(userFrame(fn, u));
    }

    /** The fight ends with the fish landed: the owner chooses what to do with it (useHaul). */
    void land(GameServer.Call c, JSONObject owner, JSONObject s) throws Exception {
        JSONObject h = s.optJSONObject("activeHaul");
        if (h == null) { s.put("state", "landed"); changed(c, "setState", owner); return; }
        s.put("state", "landingNet");
        changed(c, "setState", owner);
        c.server.sendToUser(owner.getLong("id"), new JSONObject().put("object", "haul").put("function", "_possibleNewHaul")
                .put("forName", owner.optString("name")).put("setupId", s.getInt("id")).put("haul", h));
    }

    /** A fish takes the bait of a setup in the water; the owner strikes with setState. */
    public synchronized boolean bite(long userId, int setupId, int fishId, int weight, int size) throws Exception {
        JSONObject u = users.get(userId);
        JSONObject s = null;
        if (u != null) for (JSONObject x : objects(u.getJSONArray("setups"))) if (x.getInt("id") == setupId) s = x;
        if (s == null || fish.get(fishId) == null) return false;
        JSONObject inst = instances.get(u.optInt("instanceId"));
        JSONObject f = fish.get(fishId);
        int score = Math.max(1, f.getInt("score") * weight / Math.max(1, f.getInt("maxWeight") / 2));
        JSONObject h = haul(0, userId, fishId, inst == null ? 0 : inst.getInt("waterId"), inst == null ? 0 : inst.getInt("spotId"),
                inst == null ? 0 : inst.getInt("id"), setupId, weight, size, score, System.currentTimeMillis());
        h.remove("haulId");
        h.remove("id");
        JSONObject bait = items.get(s.optString("bait")), rod = items.get(s.optString("rod"));
        if (bait != null) h.put("bait", itemJson(bait)).put("baitId", bait.getString("itemKey"));
        if (rod != null) h.put("rod", itemJson(rod)).put("rodId", rod.getString("itemKey"));
        // The sale pays money with an ad and a fifth of what exceeds 1000 without one.
        long money = 1000 + f.optLong("money") * weight / 100;
        h.put("fishingMethod", s.optString("fishingMethod")).put("money", money).put("rewardMoney", money).put("personalScoreNet", score)
                .put("xp", 10).put("use", new JSONArray().put("release").put("sell").put("baitFish").put("sellAd"));
        s.put("state", "fishon").put("activeHaul", h);
        if (server != null) {
            if (inst != null) server.sendToInstance(inst, instanceFrame("_fishOn", inst));
            server.sendToUser(userId, userFrameRaw("_fishOn", u));
        }
        return true;
    }

    /** A bonus item turns up at a setup; the owner drops, takes or upgrades it (useBonusItem). */
    public synchronized boolean bonusItem(long userId, int setupId, String itemKey) throws Exception {
        JSONObject u = users.get(userId), it = items.get(itemKey);
        JSONObject s = null;
        if (u != null) for (JSONObject x : objects(u.getJSONArray("setups"))) if (x.getInt("id") == setupId) s = x;
        if (s == null || it == null) return false;
        JSONObject b = itemJson(it).put("use", new JSONArray().put("drop").put("take").put("upgradeMoney").put("upgradeAd"))
                .put("qty", 1).put("maxQty", 99)
                .put("upgradeItem", itemJson(it).put("qty", 3).put("maxQty", 99).put("money", it.optInt("upgradeMoney", 50)).put("quantityUpgrade", false));
        s.put("state", "bonusItem").put("bonusItem", b);
        if (server != null) {
            JSONObject inst = instances.get(u.optInt("instanceId"));
            if (inst != null) server.sendToInstance(inst, instanceFrame("_newBonusItem", inst));
            server.sendToUser(userId, new JSONObject().put("object", "bonusItem").put("function", "_newBonusItem")
                    .put("forName", u.optString("name")).put("setupId", setupId).put("bonusItem", b));
        }
        return true;
    }

    /** Another angler's catch at the instance: kept as released and shown to the instance, as useHaul does. */
    public synchronized JSONObject caught(long userId, int fishId, int weight, int size) throws Exception {
        JSONObject inst = instances.get(users.get(userId).optInt("instanceId"));
        JSONObject h = haul(nextHaulId++, userId, fishId, inst.getInt("waterId"), inst.getInt("spotId"), inst.getInt("id"), 1,
                weight, size, fish.get(fishId).getInt("score"), System.currentTimeMillis()).put("use", "release");
        hauls.add(h);
        if (server != null) server.sendToInstance(inst, new JSONObject().put("object", "haul").put("function", "_haulInfo").put("status", "OK").put("haul", h));
        return h;
    }

    // ---- instances ----------------------------------------------------------------------------

    GameServer server;

    JSONObject spot(JSONObject inst) throws JSONException {
        for (JSONObject s : objects(waters.get(inst.getInt("waterId")).getJSONArray("spots"))) {
            if (s.getInt("spotId") == inst.getInt("spotId")) return s;
        }
        return new JSONObject();
    }

    void join(GameServer.Call c, JSONObject u, JSONObject inst, int place) throws Exception {
        if (u.optInt("instanceId") != inst.getInt("id")) leave(c, u);
        JSONObject places = inst.getJSONObject("places");
        for (Iterator<String> it = places.keys(); it.hasNext(); ) if (places.getLong(it.next()) == u.getLong("id")) it.remove();
        places.put("" + place, u.getLong("id"));
        u.put("instanceId", inst.getInt("id")).put("placeId", place);
        c.send(userFrame(c.req.optString("function"), u));
        c.server.sendToInstance(inst, instanceFrame(c.req.optString("function"), inst));
    }

    void leave(GameServer.Call c, JSONObject u) throws Exception {
        JSONObject inst = instances.get(u.optInt("instanceId"));
        u.put("instanceId", 0).put("placeId", 0);
        for (JSONObject s : objects(u.getJSONArray("setups"))) {
            s.put("state", "landed").remove("activeHaul");
            s.remove("bonusItem");
        }
        if (inst == null) return;
        JSONObject places = inst.getJSONObject("places");
        for (Iterator<String> it = places.keys(); it.hasNext(); ) if (places.getLong(it.next()) == u.getLong("id")) it.remove();
        if (inst.getJSONObject("tentSession").optLong("startedByUserId") == u.getLong("id")) {
            inst.getJSONObject("tentSession").put("active", false).put("campfireEnabled", false);
        }
        c.server.sendToInstance(inst, instanceFrame(c.req.optString("function"), inst));
    }

    JSONObject instanceJson(JSONObject inst) throws JSONException {
        JSONObject s = spot(inst);
        JSONObject w = waters.get(inst.getInt("waterId"));
        JSONObject places = inst.getJSONObject("places");
        JSONObject free = new JSONObject();
        JSONArray members = new JSONArray();
        for (int p = 1; p <= 3; p++) {
            JSONObject u = places.has("" + p) ? users.get(places.getLong("" + p)) : null;
            free.put("" + p, u == null ? "" : u.optString("name"));
            if (u != null) members.put(brief(u).put("placeId", p).put("myPlaceId", p).put("instanceId", inst.getInt("id"))
                    .put("setups", setupsJson(u)).put("setupReleased2User", releasedTo(u)));
        }
        return new JSONObject().put("id", inst.getInt("id")).put("instanceId", inst.getInt("id"))
                .put("waterId", inst.getInt("waterId")).put("i18Id", inst.getInt("waterId")).put("spotId", inst.getInt("spotId"))
                .put("name", w.getString("name") + " - " + s.optString("name")).put("maxFishermen", 3)
                .put("freePlaces", free).put("users", members).put("tentSession", inst.getJSONObject("tentSession"))
                .put("competitionInstance", competition.getInt("spotId") == inst.getInt("spotId")
                        && "active".equals(competition.optString("status")))
                .put("spotDetails", spotJson(w, s, false));
    }

    String releasedTo(JSONObject u) throws JSONException {
        JSONArray setups = u.getJSONArray("setups");
        return setups.length() == 0 ? "" : setups.getJSONObject(0).optString("setupReleased2User", "");
    }

    JSONObject instanceFrame(String fn, JSONObject inst) throws JSONException {
        return new JSONObject().put("object", "spotInstance").put("function", fn).put("status", "OK").put("instance", instanceJson(inst));
    }

    JSONObject userFrameRaw(String fn, JSONObject u) throws JSONException {
        return new JSONObject().put("object", "user").put("function", fn).put("status", "OK").put("user", userJson(u));
    }

    JSONObject userFrame(String fn, JSONObject u) throws JSONException {
        return userFrameRaw(fn, u);
    }

    /** A user changed: the user gets its update, its instance the new instance. */
    void changed(GameServer.Call c, String fn, JSONObject u) throws Exception {
        c.server.sendToUser(u.getLong("id"), userFrame(fn, u));
        JSONObject inst = instances.get(u.optInt("instanceId"));
        if (inst != null) c.server.sendToInstance(inst, instanceFrame(fn, inst));
    }

    void instanceChanged(GameServer.Call c, String fn, JSONObject inst) throws Exception {
        c.server.sendToInstance(inst, instanceFrame(fn, inst));
    }

    // ---- waters, fish, hauls, records ---------------------------------------------------------

    JSONObject waterList(JSONObject q, JSONObject u) throws JSONException {
        int only = q.optInt("waterId");
        JSONArray list = new JSONArray();
        for (JSONObject w : waters.values()) {
            if (only > 0 && w.getInt("waterId") != only) continue;
            JSONArray spots = spots(w, q.optBoolean("inclInstances"));
            int free = 0, freeInstances = 0;
            int[] current = new int[3], ground = new int[3], turbidity = new int[3];
            for (int i = 0; i < spots.length(); i++) {
                JSONObject s = spots.getJSONObject(i);
                free += s.getInt("freePlaces");
                freeInstances += s.getInt("freeInstances");
            }
            JSONObject j = new JSONObject().put("waterId", w.getInt("waterId")).put("id", w.getInt("waterId")).put("name", w.getString("name"))
                    .put("countryCode", w.getString("countryCode")).put("lat", w.getDouble("lat")).put("lon", w.getDouble("lon"))
                    .put("createdAt", now - w.getLong("createdDaysAgo") * DAY).put("publishedAt", now - w.getLong("createdDaysAgo") * DAY)
                    .put("spotCount", spots.length())
                    .put("freePlaces", free).put("freeInstances", freeInstances)
                    .put("current", stat(w, "current")).put("ground", stat(w, "ground")).put("turbidity", stat(w, "turbidity"));
            JSONObject weather = w.optJSONObject("weather");
            if (weather != null) for (Iterator<String> it = weather.keys(); it.hasNext(); ) { String k = it.next(); j.put(k, weather.get(k)); }
            if (q.optBoolean("inclSpots")) j.put("spots", spots);
            if (q.optBoolean("inclPopulation")) j.put("populations", populations(w));
            list.put(j);
        }
        return new JSONObject().put("object", "waterList").put("function", "getWaterList").put("status", "OK")
                .put("waterId", only).put("listMode", q.optString("listMode", "full")).put("waterList", list);
    }

    JSONObject stat(JSONObject w, String key) throws JSONException {
        int min = Integer.MAX_VALUE, max = 0, sum = 0, n = 0;
        for (JSONObject s : objects(w.getJSONArray("spots"))) {
            int v = s.optInt(key);
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
            n++;
        }
        return new JSONObject().put("min", n == 0 ? 0 : min).put("max", max).put("avg", n == 0 ? 0 : sum / n);
    }

    JSONArray populations(JSONObject w) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray pops = w.getJSONArray("populations");
        for (int i = 0; i < pops.length(); i++) {
            JSONArray p = pops.getJSONArray(i);
            out.put(new JSONObject().put("fishId", p.getInt(0)).put("fishName", fish.get(p.getInt(0)).getString("name"))
                    .put("population", p.getInt(1)).put("waterId", w.getInt("waterId")).put("waterName", w.getString("name")));
        }
        return out;
    }

    JSONArray spots(JSONObject w, boolean inclInstances) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : objects(w.getJSONArray("spots"))) out.put(spotJson(w, s, inclInstances));
        return out;
    }

    JSONObject spotJson(JSONObject w, JSONObject s, boolean inclInstances) throws JSONException {
        int free = 0, freeInstances = 0, occupied = 0;
        JSONArray insts = new JSONArray(), names = new JSONArray();
        JSONArray ids = s.getJSONArray("instances");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject inst = instances.get(ids.getInt(i));
            int taken = inst.getJSONObject("places").length();
            free += 3 - taken;
            occupied += taken;
            if (taken < 3) freeInstances++;
            for (Iterator<String> it = inst.getJSONObject("places").keys(); it.hasNext(); ) {
                names.put(name(inst.getJSONObject("places").getLong(it.next())));
            }
            if (inclInstances) {
                JSONObject j = instanceJson(inst);
                j.remove("spotDetails");
                insts.put(j);
            }
        }
        JSONObject j = new JSONObject().put("spotId", s.getInt("spotId")).put("id", s.getInt("spotId")).put("waterId", w.getInt("waterId"))
                .put("i18Id", w.getInt("waterId")).put("name", s.getString("name")).put("waterName", w.getString("name"))
                .put("current", s.optInt("current")).put("ground", s.optInt("ground")).put("turbidity", s.optInt("turbidity"))
                .put("weather", s.optString("weather")).put("freePlaces", free).put("freeInstances", freeInstances)
                .put("maxFisher", ids.length() * 3).put("maxFishermen", 3).put("occupied", occupied).put("users", names)
                .put("populations", populations(w)).put("columns", s.optInt("columns", 1));
        // The water's weather at the spot (its own weather text; a spot may give its own sky).
        JSONObject weather = w.optJSONObject("weather");
        if (weather != null) for (Iterator<String> it = weather.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("weather")) j.put(k, s.has(k) ? s.get(k) : weather.get(k));
        }
        if (inclInstances) j.put("instances", insts);
        return j;
    }

    JSONObject fishJson(JSONObject f, boolean inclPopulation) throws JSONException {
        JSONObject j = new JSONObject().put("typ", "fish").put("id", f.getInt("id")).put("fishId", f.getInt("id"))
                .put("name", f.getString("name")).put("species", f.getString("species")).put("predator", f.optInt("predator"))
                .put("size", f.optInt("size") * 10).put("maxSize", f.optInt("maxSize") * 10).put("weight", f.optInt("weight"))
                .put("current", f.optInt("current")).put("ground", f.optInt("ground"))
                .put("minWeight", f.getInt("minWeight")).put("maxWeight", f.getInt("maxWeight"));
        if (inclPopulation) {
            JSONArray pops = new JSONArray();
            for (JSONObject w : waters.values()) {
                JSONArray p = populations(w);
                for (int i = 0; i < p.length(); i++) if (p.getJSONObject(i).getInt("fishId") == f.getInt("id")) pops.put(p.getJSONObject(i));
            }
            j.put("populations", pops);
        }
        return j;
    }

    JSONObject haul(long haulId, long userId, int fishId, int waterId, int spotId, int instanceId, int setupId,
                    int weight, int size, int score, long at) throws JSONException {
        JSONObject f = fish.get(fishId), w = waters.get(waterId);
        return new JSONObject().put("haulId", haulId).put("id", haulId).put("userId", userId).put("userName", name(userId))
                .put("username", name(userId)).put("fishId", fishId).put("fishName", f == null ? "" : f.getString("name"))
                .put("fish", f == null ? JSONObject.NULL : new JSONObject().put("id", fishId).put("name", f.getString("name")).put("species", f.getString("species")))
                .put("waterId", waterId).put("waterName", w == null ? "" : w.getString("name")).put("spotId", spotId)
                .put("instanceId", instanceId).put("setupId", setupId).put("weight", weight).put("size", size).put("length", size)
                .put("score", score).put("timeOfCatching", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date(at)))
                .put("dateCaught", at)
                .put("isFishOfWeek", fishId == data.optInt("weeklyFishId"));
    }

    JSONObject findHaul(long haulId) {
        for (JSONObject h : hauls) if (h.optLong("haulId") == haulId) return h;
        return null;
    }

    JSONObject records(JSONObject q) throws JSONException {
        long userId = q.optLong("userId");
        int fishId = q.optInt("fishId"), waterId = q.optInt("waterId");
        int start = Math.max(1, q.optInt("start", 1)), limit = q.optInt("limit", 20) <= 0 ? 20 : q.optInt("limit", 20);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject h : hauls) {
            if ((userId <= 0 || h.getLong("userId") == userId) && (fishId <= 0 || h.getInt("fishId") == fishId)
                    && (waterId <= 0 || h.getInt("waterId") == waterId)) list.add(h);
        }
        list.sort((a, b) -> fishId > 0 ? Integer.compare(b.optInt("weight"), a.optInt("weight")) : Integer.compare(b.optInt("score"), a.optInt("score")));
        String type = fishId > 0 ? "FishRecord" : waterId > 0 ? "WaterRecord" : "BelreNiaRecord";
        JSONArray out = new JSONArray();
        for (int i = start - 1; i < Math.min(list.size(), start - 1 + limit); i++) {
            JSONObject h = list.get(i);
            out.put(new JSONObject(h.toString()).put("name", h.getString("userName")).put("displayRank", i + 1)
                    .put("publishedAt", h.getLong("dateCaught")).put("type", type));
        }
        return new JSONObject().put("object", "records").put("function", "getRecords").put("status", "OK")
                .put("userId", userId).put("fishId", fishId).put("waterId", waterId).put("start", start).put("limit", limit)
                .put("total", list.size()).put("allTime", q.optBoolean("allTime")).put("records", out);
    }

    JSONObject ranking(JSONObject q, JSONObject me) throws JSONException {
        List<JSONObject> all = new ArrayList<>(users.values());
        all.sort((a, b) -> a.optLong("score") != b.optLong("score") ? Long.compare(b.optLong("score"), a.optLong("score"))
                : Long.compare(a.optLong("id"), b.optLong("id")));
        String search = q.optString("search", "").trim().toLowerCase(Locale.ROOT);
        long focus = q.optLong("focusUserId");
        int limit = q.optInt("limit", 20) <= 0 ? 20 : q.optInt("limit", 20);
        int start = Math.max(1, q.optInt("start", 1));
        int focusRank = 0;
        List<JSONObject> ranked = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject entry = rankEntry(all.get(i), i + 1);
            if (all.get(i).getLong("id") == focus) focusRank = i + 1;
            if (search.isEmpty() || all.get(i).optString("name").toLowerCase(Locale.ROOT).contains(search)) ranked.add(entry);
        }
        // A first page asked for a focused user, without a search, is the page holding that user.
        if (focus > 0 && search.isEmpty() && focusRank > 0 && q.optInt("start", 0) <= 1) start = (focusRank - 1) / limit * limit + 1;
        JSONArray out = new JSONArray();
        for (int i = start - 1; i >= 0 && i < Math.min(ranked.size(), start - 1 + limit); i++) out.put(ranked.get(i));
        return new JSONObject().put("object", "userRanking").put("function", "getUserRanking").put("status", "OK")
                .put("users", out).put("total", ranked.size()).put("start", start).put("limit", limit)
                .put("focusUserId", focus).put("focusRank", focusRank).put("search", q.optString("search", ""))
                .put("searchMatched", search.isEmpty() || !ranked.isEmpty()).put("raw", new JSONObject().put("total", ranked.size()));
    }

    JSONObject rankEntry(JSONObject u, int rank) throws JSONException {
        JSONObject best = null;
        for (JSONObject h : hauls) if (h.getLong("userId") == u.getLong("id") && (best == null || h.getInt("score") > best.getInt("score"))) best = h;
        JSONObject j = brief(u).put("rank", rank).put("supporter", supporter(u)).put("supporterUntil", supporterUntil(u))
                .put("competitionGold", u.optInt("competitionGold")).put("competitionSilver", u.optInt("competitionSilver"))
                .put("competitionBronze", u.optInt("competitionBronze")).put("competitionMedalGold", u.optInt("competitionMedalGold"))
                .put("competitionMedalSilver", u.optInt("competitionMedalSilver")).put("competitionMedalBronze", u.optInt("competitionMedalBronze"));
        if (best != null) j.put("bestHaulId", best.getLong("haulId")).put("bestHaul", best);
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject h : hauls) if (h.getLong("userId") == u.getLong("id")) own.add(h);
        own.sort((a, b) -> Integer.compare(b.optInt("score"), a.optInt("score")));
        return j.put("bestHauls", new JSONArray(own.subList(0, Math.min(3, own.size())))).put("raw", new JSONObject().put("userId", u.getLong("id")));
    }

    // ---- friends and emotions -----------------------------------------------------------------

    void friendRequest(GameServer.Call c, JSONObject u, String fn) throws Exception {
        JSONObject q = c.req;
        long id = u.getLong("id");
        JSONObject other = null;
        if (fn.equals("sendFriendRequest")) {
            String name = q.optString("targetUserName", "").trim();
            for (JSONObject x : users.values()) {
                if (name.isEmpty() ? x.getLong("id") == q.optLong("targetUserId") : x.optString("name").equalsIgnoreCase(name)) other = x;
            }
            if (other == null) { c.error("friend_user_not_found"); return; }
            if (other == u) { c.error("friend_request_self"); return; }
            if (contains(u.getJSONArray("friends"), other.getLong("id"))) { c.error("already_friends"); return; }
            if (hasRequest(other.getJSONArray("blocked"), id)) { c.error("friend_request_blocked"); return; }
            if (hasRequest(u.getJSONArray("requestsReceived"), other.getLong("id"))) {
                befriend(u, other);
            } else if (!hasRequest(u.getJSONArray("requestsSent"), other.getLong("id"))) {
                long at = System.currentTimeMillis();
                u.getJSONArray("requestsSent").put(new JSONObject().put("userId", other.getLong("id")).put("createdAt", at));
                other.getJSONArray("requestsReceived").put(new JSONObject().put("userId", id).put("createdAt", at));
            }
        } else if (fn.equals("cancelFriendRequest")) {
            other = users.get(q.optLong("targetUserId"));
            if (other == null || !hasRequest(u.getJSONArray("requestsSent"), other.getLong("id"))) { c.error("friend_request_not_found"); return; }
            dropRequest(u.getJSONArray("requestsSent"), other.getLong("id"));
            dropRequest(other.getJSONArray("requestsReceived"), id);
        } else {
            other = users.get(q.optLong("requestUserId"));
            if (other == null || !hasRequest(u.getJSONArray("requestsReceived"), other.getLong("id"))) { c.error("friend_request_not_found"); return; }
            String action = q.optString("action");
            if ("accept".equals(action)) befriend(u, other);
            else if ("decline".equals(action) || "block".equals(action)) {
                dropRequest(u.getJSONArray("requestsReceived"), other.getLong("id"));
                dropRequest(other.getJSONArray("requestsSent"), id);
                if ("block".equals(action)) u.getJSONArray("blocked").put(new JSONObject().put("userId", other.getLong("id")).put("createdAt", System.currentTimeMillis()));
            } else { c.error("invalid_action"); return; }
        }
        c.send(new JSONObject().put("object", "friendship").put("function", fn).put("status", "OK").put("user", userJson(u)));
        c.server.sendToUser(other.getLong("id"), new JSONObject().put("object", "friendship").put("function", fn)
                .put("status", "OK").put("user", userJson(other)).put("fromUserId", id).put("fromUserName", u.optString("name")));
    }

    void befriend(JSONObject a, JSONObject b) throws JSONException {
        for (JSONObject[] p : new JSONObject[][]{{a, b}, {b, a}}) {
            dropRequest(p[0].getJSONArray("requestsSent"), p[1].getLong("id"));
            dropRequest(p[0].getJSONArray("requestsReceived"), p[1].getLong("id"));
            if (!contains(p[0].getJSONArray("friends"), p[1].getLong("id"))) p[0].getJSONArray("friends").put(p[1].getLong("id"));
        }
    }

    static boolean hasRequest(JSONArray list, long userId) throws JSONException {
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getLong("userId") == userId) return true;
        return false;
    }

    static void dropRequest(JSONArray list, long userId) throws JSONException {
        for (int i = list.length() - 1; i >= 0; i--) if (list.getJSONObject(i).getLong("userId") == userId) list.remove(i);
    }

    void emotion(GameServer.Call c, JSONObject u, String fn) throws Exception {
        JSONObject q = c.req;
        String key = q.optString("emotionKey", "").trim();
        if (key.isEmpty()) { c.error("invalid_emotion"); return; }
        JSONObject e = new JSONObject().put("object", "instanceEmotion").put("function", "instanceEmotion").put("status", "OK")
                .put("emotionKey", key).put("fromUserId", u.getLong("id")).put("fromUserName", u.optString("name"))
                .put("fromUser", u.optString("name"))
                .put("createdAt", System.currentTimeMillis());
        JSONObject inst = instances.get(u.optInt("instanceId"));
        switch (fn) {
            case "sendInstanceEmotion":
                if (inst == null) { c.error("not_in_instance"); return; }
                c.server.sendToInstance(inst, e.put("emotionMode", "instance").put("instanceId", inst.getInt("id")));
                break;
            case "sendHaulEmotion": {
                JSONObject h = findHaul(q.optLong("haulId"));
                if (h == null) { c.error("haul_not_found"); return; }
                JSONArray given = h.optJSONArray("emotions");
                if (given == null) h.put("emotions", given = new JSONArray());
                for (int i = 0; i < given.length(); i++) {
                    if (given.getJSONObject(i).getLong("fromUserId") == u.getLong("id")) { c.error("emotion_already_sent"); return; }
                }
                given.put(new JSONObject().put("fromUserId", u.getLong("id")).put("emotionKey", key));
                JSONObject owner = users.get(h.getLong("userId"));
                int ownerInstance = owner == null ? 0 : owner.optInt("instanceId");
                e.put("emotionMode", "haul").put("haulId", h.getLong("haulId")).put("toUserId", h.getLong("userId"))
                        .put("instanceId", ownerInstance > 0 ? ownerInstance : q.optInt("instanceId"));
                c.server.sendToUser(h.getLong("userId"), e);
                c.send(c.ok("haulEmotion").put("haulId", h.getLong("haulId")).put("emotionKey", key));
                break;
            }
            default: {
                JSONObject to = users.get(q.optLong("targetUserId"));
                if (to == null) { c.error("user_not_found"); return; }
                e.put("emotionMode", "friend_direct").put("messageId", q.optString("messageId")).put("toUserId", to.getLong("id"));
                c.server.sendToUser(to.getLong("id"), e);
                c.send(c.ok("friendEmotion").put("targetUserId", to.getLong("id")).put("emotionKey", key));
            }
        }
    }

    // ---- competition --------------------------------------------------------------------------

    /** The instance of the competition spot a registered user fishes in: one per three registered. */
    int competitionInstance(JSONObject u) throws JSONException {
        JSONArray reg = competition.getJSONArray("registered");
        List<Integer> ids = new ArrayList<>();
        for (JSONObject inst : instances.values()) if (inst.getInt("spotId") == competition.getInt("spotId")) ids.add(inst.getInt("id"));
        for (int i = 0; i < reg.length(); i++) if (reg.getLong(i) == u.getLong("id")) return ids.get(i / 3 % ids.size());
        return 0;
    }

    int myRank(JSONObject comp, JSONObject u) throws JSONException {
        JSONArray ranking = comp.getJSONArray("ranking");
        for (int i = 0; i < ranking.length(); i++) if (ranking.getJSONArray(i).getLong(0) == u.getLong("id")) return i + 1;
        return 0;
    }

    JSONObject fishingEvents(GameServer.Call c, JSONObject u, String fn) throws JSONException {
        JSONObject comp = competition;
        long id = u.getLong("id");
        long start = now + comp.getLong("startInHours") * 3_600_000L, end = start + comp.getLong("hours") * 3_600_000L;
        JSONArray reg = comp.getJSONArray("registered");
        JSONObject w = waters.get(comp.getInt("waterId"));
        JSONObject target = fish.get(comp.getInt("targetFishId"));
        JSONObject cur = new JSONObject().put("id", comp.getLong("id")).put("status", comp.getString("status"))
                .put("waterId", w.getInt("waterId")).put("waterName", w.getString("name")).put("countryCode", w.getString("countryCode"))
                .put("metric", comp.getString("metric")).put("targetFishId", target.getInt("id")).put("targetFishName", target.getString("name"))
                .put("capacity", comp.getInt("capacity")).put("registeredCount", reg.length())
                .put("freeRegistrationPlaces", comp.getInt("capacity") - reg.length()).put("entryFee", comp.getInt("entryFee"))
                .put("registered", contains(reg, id)).put("paused", contains(comp.getJSONArray("paused"), id))
                .put("onCompetitionPlace", "active".equals(comp.getString("status")) && contains(reg, id) && !contains(comp.getJSONArray("paused"), id))
                .put("assignedSpotId", contains(reg, id) ? comp.getInt("spotId") : 0)
                .put("assignedInstanceId", competitionInstance(u)).put("assignedInstanceLayer", contains(reg, id) ? 1 : 0)
                .put("registrationStartAt", now - DAY).put("startAt", start).put("endAt", end);
        JSONArray rewards = new JSONArray();
        for (JSONObject r : objects(comp.getJSONArray("rewards"))) {
            JSONArray rewardItems = new JSONArray();
            JSONArray keys = r.optJSONArray("items");
            if (keys != null) for (int i = 0; i < keys.length(); i++) rewardItems.put(itemJson(items.get(keys.getString(i))));
            rewards.put(new JSONObject().put("rank", r.getInt("rank")).put("money", r.optInt("money"))
                    .put("supporterDays", r.optInt("supporterDays")).put("items", rewardItems).put("special", ""));
        }
        cur.put("rewards", rewards);
        JSONArray board = new JSONArray();
        JSONArray lb = comp.getJSONArray("leaderboard");
        for (int i = 0; i < lb.length(); i++) board.put(boardRow(lb.getJSONArray(i), i + 1, id));
        cur.put("leaderboard", board);
        JSONObject prev = comp.getJSONObject("previous");
        JSONObject pw = waters.get(prev.getInt("waterId"));
        JSONObject pf = fish.get(prev.getInt("targetFishId"));
        JSONObject previous = new JSONObject().put("id", prev.getLong("id")).put("status", "finished").put("waterId", pw.getInt("waterId"))
                .put("waterName", pw.getString("name")).put("metric", prev.getString("metric")).put("targetFishId", pf.getInt("id"))
                .put("targetFishName", pf.getString("name")).put("startAt", now - 8 * DAY).put("endAt", now - 7 * DAY);
        JSONArray prevBoard = new JSONArray();
        JSONArray pr = prev.getJSONArray("ranking");
        for (int i = 0; i < pr.length(); i++) prevBoard.put(boardRow(pr.getJSONArray(i), i + 1, id));
        previous.put("leaderboard", prevBoard);
        int rank = myRank(prev, u);
        if (rank == 1 || rank == 2) {
            // The items wait for the claim; itemIds lists their keys as text.
            JSONArray keys = prev.getJSONArray("rewardItems"), rewardItems = new JSONArray();
            for (int i = 0; i < keys.length(); i++) rewardItems.put(itemJson(items.get(keys.getString(i))));
            previous.put("myReward", new JSONObject().put("id", prev.getLong("id") * 1000 + id).put("rank", rank)
                    .put("claimed", contains(comp.getJSONArray("claimed"), id)).put("money", prev.getLong("rewardMoney") / rank)
                    .put("itemIds", keys.join(",").replace("\"", "")).put("items", rewardItems));
        }
        JSONObject weekly = fish.get(data.getInt("weeklyFishId"));
        return new JSONObject().put("object", "fishingEvents").put("function", fn).put("status", "OK")
                .put("serverNow", System.currentTimeMillis())
                .put("weeklyFish", new JSONObject().put("fishId", weekly.getInt("id")).put("fishName", weekly.getString("name"))
                        .put("weekStart", java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
                                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()))
                .put("competition", cur).put("previousCompetition", previous);
    }

    JSONObject boardRow(JSONArray row, int rank, long me) throws JSONException {
        JSONObject j = brief(users.get(row.getLong(0))).put("supporterUntil", supporterUntil(users.get(row.getLong(0))))
                .put("rank", rank).put("userId", row.getLong(0)).put("userName", name(row.getLong(0)))
                .put("value", row.getLong(1)).put("isMe", row.getLong(0) == me);
        JSONObject h = findHaul(row.getLong(2));
        if (h != null) j.put("bestCatch", new JSONObject().put("haulId", h.getLong("haulId")).put("fishId", h.getInt("fishId"))
                .put("fishName", h.getString("fishName")).put("weight", h.getInt("weight")).put("size", h.getInt("size"))).put("bestCatchInfo", h);
        return j;
    }

    /** Moves a user to a leaderboard rank and tells the users it passes. */
    public synchronized void setLeaderboardValue(long userId, long value) throws Exception {
        JSONArray lb = competition.getJSONArray("leaderboard");
        List<JSONArray> rows = new ArrayList<>();
        JSONArray mine = null;
        for (int i = 0; i < lb.length(); i++) {
            JSONArray r = lb.getJSONArray(i);
            if (r.getLong(0) == userId) mine = r;
            rows.add(r);
        }
        if (mine == null) rows.add(mine = new JSONArray().put(userId).put(0).put(0));
        int oldRank = rows.indexOf(mine) + 1;
        mine.put(1, value);
        rows.sort((a, b) -> Long.compare(b.optLong(1), a.optLong(1)));
        int newRank = rows.indexOf(mine) + 1;
        competition.put("leaderboard", new JSONArray(rows));
        JSONArray top = new JSONArray();
        for (int i = 0; i < rows.size(); i++) top.put(boardRow(rows.get(i), i + 1, 0));
        for (int i = newRank; i < Math.min(oldRank, rows.size()); i++) {
            long passed = rows.get(i).getLong(0);
            if (server != null) server.sendToUser(passed, new JSONObject().put("object", "competitionRankingChanged")
                    .put("function", "_competitionRankingChanged").put("eventId", competition.getLong("id"))
                    .put("reason", "leaderChanged").put("metric", competition.getString("metric"))
                    .put("oldRank", i).put("newRank", i + 1).put("overtakenByUserId", userId)
                    .put("overtakenByUserName", name(userId)).put("value", rows.get(i).getLong(1)).put("leaderboard", top));
        }
    }

    // ---- replays ------------------------------------------------------------------------------

    JSONObject replay(JSONObject r) throws JSONException {
        long start = now - 2 * DAY;
        JSONObject inst = instances.values().iterator().next();
        for (JSONObject i : instances.values()) if (i.getInt("spotId") == r.getInt("spotId")) { inst = i; break; }
        JSONObject setup = new JSONObject().put("setupId", 1).put("userId", r.getLong("userId")).put("userName", name(r.getLong("userId")));
        JSONObject initial = instanceJson(inst);
        initial.put("users", new JSONArray().put(brief(users.get(r.getLong("userId"))).put("placeId", 1)
                .put("setups", new JSONArray().put(new JSONObject().put("setupId", 1).put("state", "inwater").put("fishingMethod", "floating")))));
        JSONArray frames = new JSONArray();
        String[] states = {"inwater", "fishon", "landing", "landed"};
        for (int i = 0; i < states.length; i++) {
            frames.put(new JSONObject().put("offsetMillis", i * 3000L).put("setup", new JSONObject().put("setupId", 1).put("state", states[i])));
        }
        JSONObject h = haul(0, r.getLong("userId"), r.getInt("fishId"), r.getInt("waterId"), r.getInt("spotId"), inst.getInt("id"), 1,
                r.getInt("weight"), r.getInt("size") * 10, r.getInt("score"), start + 9000);
        return new JSONObject().put("schemaVersion", 1).put("replayId", r.getString("replayId")).put("status", "completed")
                .put("startedAtEpochMillis", start).put("completedAtEpochMillis", start + 9000).put("setupIdentity", setup)
                .put("initialInstance", initial)
                .put("audio", new JSONObject().put("biteSoundKey", "default").put("useSpectatorBiteVolume", true)
                        .put("useSpectatorCelebrationSettings", true).put("useSpectatorBackgroundSfxSettings", true))
                .put("ranks", new JSONObject().put("belrenia", 2).put("fish", 1).put("water", 1).put("personal", 1)
                        .put("personalFish", 1).put("personalWater", 1))
                .put("selectionReasons", new JSONArray().put("record")).put("haul", h).put("frames", frames)
                .put("environmentFrames", new JSONArray().put(new JSONObject().put("offsetMillis", 0).put("spotDetails", spotJson(waters.get(inst.getInt("waterId")), spot(inst), false))))
                .put("events", new JSONArray().put(new JSONObject().put("offsetMillis", 3000).put("type", "bite")
                        .put("payload", new JSONObject().put("strength", 3))))
                .put("raw", new JSONObject().put("replayId", r.getString("replayId")));
    }

    // ---- json helpers -------------------------------------------------------------------------

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    static boolean contains(JSONArray a, Object v) {
        for (int i = 0; i < a.length(); i++) if (String.valueOf(a.opt(i)).equals(String.valueOf(v))) return true;
        return false;
    }

    static void remove(JSONArray a, Object v) {
        for (int i = a.length() - 1; i >= 0; i--) if (String.valueOf(a.opt(i)).equals(String.valueOf(v))) a.remove(i);
    }
}
