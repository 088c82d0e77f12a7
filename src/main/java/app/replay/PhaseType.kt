package app.replay

/**
 * Playback phase of a spectator replay: the fight (DRILL), the landing net, the haul decision and
 * the bonus item window that follows it.
 */
enum class PhaseType {
    DRILL,
    LANDING_NET,
    HAUL,
    BONUS,
}
