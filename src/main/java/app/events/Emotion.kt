/*
 * Push event with a nullable emotion payload, typed like BelreniaState.lastEmotion.
 */
package app.events

import model.JsonPayload

data class Emotion(val emotion: JsonPayload?) : PushEvent
