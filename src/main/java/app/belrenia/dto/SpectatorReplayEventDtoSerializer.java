/*
 * Reads and writes a BelreniaSpectatorReplayEventDto as three elements: a long millisecond offset,
 * a string type and a JsonElement payload kept as an untyped JSON tree. One static descriptor
 * fixes the names and indices 0 to 2 for deserialize, serialize and childSerializers. Decoding
 * uses nested index tests instead of a switch, but works the same way: it reads elements in input
 * order, sets one mask bit each and stops at -1.
 */
package app.belrenia.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

public final class SpectatorReplayEventDtoSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so the descriptor is built with a non-null
     * serializer.
     */
    public static final SpectatorReplayEventDtoSerializer INSTANCE = new SpectatorReplayEventDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 3 matches the three addElement calls, and each false marks an element as
        // required.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaSpectatorReplayEventDto", INSTANCE, 3);
        generatedDescriptor.addElement("offsetMillis", false);
        generatedDescriptor.addElement("type", false);
        generatedDescriptor.addElement("payload", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SpectatorReplayEventDtoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean decoding = true;
        // bit n is set once element n has been read
        int seenMask = 0;
        JsonElement payload = null;
        String type = null;
        long offsetMillis = 0L;
        while(decoding) {
            int index = composite.decodeElementIndex(descriptor);
            // The nested tests check for 0, 1 and 2 in turn. Any other index, such as 5, throws
            // UnknownFieldException, and the -1 branch ends the loop.
            if(index != -1) {
                if(index != 0) {
                    if(index != 1) {
                        if(index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        // The value read so far is passed as the previous value in case the
                        // payload element appears twice.
                        payload = (JsonElement) composite.decodeSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, payload);
                        seenMask |= 4;
                    }
                    else {
                        type = composite.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                    }
                }
                else {
                    offsetMillis = composite.decodeLongElement(descriptor, 0);
                    // An event holding only an offset and a type gives seenMask 1|2 = 3 and leaves
                    // payload null.
                    seenMask |= 1;
                }
            }
            else {
                decoding = false;
            }
        }

        composite.endStructure(descriptor);
        // The constructor takes the mask first, then the three values in element order.
        return new BelreniaSpectatorReplayEventDto(seenMask, offsetMillis, type, payload);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Position n must hold the serializer for element n.
        return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaSpectatorReplayEventDto v = (BelreniaSpectatorReplayEventDto) value;
        SerialDescriptor descriptor = SpectatorReplayEventDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // All three elements are written on every call, in index order 0 to 2.
        c.encodeLongElement(descriptor, 0, v.getOffsetMillis());
        c.encodeStringElement(descriptor, 1, v.getType());
        c.encodeSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, v.getPayload());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SpectatorReplayEventDtoSerializer.descriptor;
    }
}
