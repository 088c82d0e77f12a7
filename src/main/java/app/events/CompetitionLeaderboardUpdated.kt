/*
 * Push event with a nullable leaderboard payload, typed like BelreniaState.competitionLeaderboard.
 */
package app.events

import model.JsonPayload

data class CompetitionLeaderboardUpdated(val leaderboard: JsonPayload?) : PushEvent
