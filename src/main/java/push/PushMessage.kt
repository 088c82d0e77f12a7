package push

import kotlinx.serialization.json.JsonObject

/**
 * A push message read from its data map: its kind, the raw type, title and body, the instance id
 * (-1 when missing), the parsed setup and haul payloads and the data itself.
 */
class PushMessage(
    @JvmField val kind: PushType,
    @JvmField val type: String,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val instanceId: Int,
    @JvmField val setup: JsonObject?,
    @JvmField val haul: JsonObject?,
    @JvmField val data: Any?,
)
