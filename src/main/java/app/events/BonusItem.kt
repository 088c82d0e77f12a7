/*
 * Push event carrying a nullable bonus payload, typed like BelreniaState.lastBonusItem.
 */
package app.events

import model.JsonPayload

data class BonusItem(val message: JsonPayload?) : PushEvent
