package app.belrenia.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Throws the serializer's missing-field error unless every bit of golden is set in seen; returns
 * first, so a constructor can check before it hands on its arguments.
 */
@OptIn(InternalSerializationApi::class)
internal fun <T> requireSeen(seen: Int, golden: Int, descriptor: SerialDescriptor, first: T): T {
    if (golden != (seen and golden)) {
        throwMissingFieldException(seen, golden, descriptor)
    }
    return first
}
