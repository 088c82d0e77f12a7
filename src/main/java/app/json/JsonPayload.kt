package app.json

/** A JSON object payload of the game server. */
typealias JsonPayload = kotlinx.serialization.json.JsonObject
