package model

/** A JSON object payload of the game server. */
typealias JsonPayload = kotlinx.serialization.json.JsonObject

/** A JSON array, such as the item definitions of the catalog. */
typealias ItemCatalog = kotlinx.serialization.json.JsonArray
