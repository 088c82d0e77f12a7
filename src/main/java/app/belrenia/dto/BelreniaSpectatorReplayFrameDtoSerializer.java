/*
 * Converts BelreniaSpectatorReplayFrameDto values to and from kotlinx.serialization encoders and
 * decoders. The static block fixes the descriptor, which childSerializers, deserialize and
 * serialize index into. Decoding loops until the decoder reports the end, storing each element and
 * setting its bit in a mask that goes to the DTO constructor. Encoding writes offsetMillis and
 * then setup.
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
import kotlinx.serialization.json.JsonObject;
import f8.y_2;

/**
 * Serializer for BelreniaSpectatorReplayFrameDto with two required elements, offsetMillis and setup.
 * Element indices follow the descriptor order.
 */
public final class BelreniaSpectatorReplayFrameDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it.
     */
    public static final BelreniaSpectatorReplayFrameDtoSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaSpectatorReplayFrameDtoSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The slot order must mirror the descriptor: the long offset, then setup through y_2.a.
        return new KSerializer[]{LongSerializer.INSTANCE, y_2.a};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        long offsetMillis = 0;
        JsonObject setup = null;
        boolean decodeSetup = true;
        // Bit 1 marks offsetMillis and bit 2 marks setup. A frame with both gives 3; one with only
        // setup gives 2.
        int seen = 0;
        SerialDescriptor descriptor = BelreniaSpectatorReplayFrameDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (decodeSetup) {
            // -1 ends the loop. An index above 1 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                decodeSetup = false;
                continue;
            }
            if (index != 0) {
                if (index == 1) {
                    // The non-nullable decode matches setup's required entry. A repeated key
                    // decodes with the earlier value passed in.
                    setup = (JsonObject) compositeDecoder.decodeSerializableElement(descriptor, 1, y_2.a, setup);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            } else {
                offsetMillis = compositeDecoder.decodeLongElement(descriptor, 0);
                seen |= 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Missing elements keep 0 or null; seen carries the presence information.
        return new BelreniaSpectatorReplayFrameDto(seen, offsetMillis, setup);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaSpectatorReplayFrameDto v = (BelreniaSpectatorReplayFrameDto) value;
        SerialDescriptor descriptor = BelreniaSpectatorReplayFrameDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        c.encodeLongElement(descriptor, 0, v.getOffsetMillis());
        // setup is written unconditionally, since neither element is optional.
        c.encodeSerializableElement(descriptor, 1, y_2.a, v.getSetup());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaSpectatorReplayFrameDtoSerializer serializer;
        serializer = new BelreniaSpectatorReplayFrameDtoSerializer();
        instance = serializer;
        // Fixed serial name, independent of the Java package. 2 must match the addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaSpectatorReplayFrameDto", serializer, 2);
        pluginGeneratedSerialDescriptor.addElement("offsetMillis", false);
        pluginGeneratedSerialDescriptor.addElement("setup", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
