/*
 * Push event with a nullable ranking change, typed like
 * BelreniaState.lastCompetitionRankingChange.
 */
package app.events

import model.JsonPayload

data class CompetitionRankingChanged(val change: JsonPayload?) : PushEvent
