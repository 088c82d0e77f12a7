package push

/** The kinds of push message the service handles. */
enum class PushType {
    HAUL,
    FISHING_COMPETITION_FINISHED,
    EMOTION,
    FRIEND_REQUEST,
    FRIEND_CONTACT,
    SERVER_MESSAGE,
    FISH_ON_ALERT,
    UNKNOWN,
}
