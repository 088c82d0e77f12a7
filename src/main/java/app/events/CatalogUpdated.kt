/*
 * Push event bundling three nullable catalog payloads, typed like BelreniaState's matching fields.
 */
package app.events

import model.JsonPayload

data class CatalogUpdated(val waterList: JsonPayload?, val fishList: JsonPayload?, val shopItems: JsonPayload?) : PushEvent
