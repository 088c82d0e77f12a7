package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the client store tells its listeners. Every callback does nothing unless overridden, so a
 * listener takes only the ones it needs.
 */
public interface ConnectionListener {
    /** The current user was loaded or changed; null after a reset. */
    default void onUserChanged(JSONObject user) {}

    /** The current instance was set, changed or left (null). */
    default void onInstanceChanged(JSONObject instance) {}

    /** The store was cleared, e.g. by a logout; reason tells why. */
    default void onSessionReset(String reason) {}

    /** A new haul, or the reply to a haul detail lookup. */
    default void onHaulInfo(JSONObject haul) {}

    /** A haul update that is not a new haul of the ticker. */
    default void onHaulInfoChanged(JSONObject haul) {}

    default void onRecentHaulsChanged() {}

    default void onSpectatorReplayList(JSONObject message) {}

    default void onSpectatorReplay(JSONObject message) {}

    default void onUsernameChecked(String name, String error, boolean available) {}

    default void onClientVersionPolicy(JSONObject policy) {}

    default void onCompetitionRankingChanged(JSONObject change) {}

    default void onAccountDeleted() {}

    default void onWaterListChanged() {}

    default void onSpotListChanged(int waterId) {}

    default void onShopItemListChanged() {}

    default void onWaterList(JSONArray waters) {}

    default void onSpotList(int waterId, JSONArray spots) {}

    default void onFishList(JSONArray fishes) {}

    default void onItemList(JSONArray items) {}

    default void onRecords(JSONObject records) {}

    default void onPersonalRecordPresence() {}

    default void onUserRanking(JSONObject ranking) {}

    default void onPresence() {}

    default void onPossibleNewHaul(JSONObject player, int setupId, JSONObject haul) {}

    default void onBonusItem(JSONObject player, int setupId, JSONObject item) {}

    default void onLoginFailed(String code) {}

    default void onError(String message) {}

    default void onFishingEvents(JSONObject events) {}

    default void onInstanceEmotion(JSONObject emotion) {}

    /** A server message was cached; the messages are read from the store's cache. */
    default void onServerMessage() {}
}
