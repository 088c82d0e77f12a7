/*
 * Lists the twenty-one kinds a server payload can be sorted into, from errors and logouts to
 * records and rankings, including UNKNOWN.
 */
package app.messages

/**
 * What a server payload is, as AppHelpers.classifyMessage tells it.
 */
enum class MessageKind {
    ERROR,
    LOGOUT,
    FISHING_EVENTS,
    ACCOUNT_DELETION,
    CLIENT_VERSION_POLICY,
    CATALOG_INVALIDATION,
    SERVER_MESSAGE,
    POSSIBLE_HAUL,
    BONUS_ITEM,
    HAUL_INFO,
    INSTANCE_EMOTION,
    PRESENCE,
    LOGIN_OR_SESSION_RESPONSE,
    SPECTATOR_REPLAY,
    USER,
    INSTANCE,
    SETUP,
    PERSONAL_RECORD_PRESENCE,
    RECORDS,
    USER_RANKING,
    UNKNOWN,
}
