package app.factory

import app.shared.SharedHelpers
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds request payloads for the socket client.
 */
object AlertDialogFactory {
    /**
     * Registers the device's push token for the session: {"function":"registerPushToken",
     * "sessionToken":…, "pushToken":…, "platform":"android"}.
     */
    @JvmStatic
    fun buildPushTokenRequest(sessionToken: String, pushToken: String): String {
        return SharedHelpers.buildEventRequest(
            "registerPushToken",
            mapOf(
                "sessionToken" to JsonPrimitive(sessionToken),
                "pushToken" to JsonPrimitive(pushToken),
                "platform" to JsonPrimitive("android"),
            )
        ).toString()
    }
}
