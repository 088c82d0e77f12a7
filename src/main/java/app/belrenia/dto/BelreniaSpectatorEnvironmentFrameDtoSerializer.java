/*
 * Converts BelreniaSpectatorEnvironmentFrameDto values to and from kotlinx.serialization encoders
 * and decoders. It handles a long time offset at index 0 and a spotDetails value at index 1.
 * Decoding accepts the two elements in either order, marks each in a bitmask, and builds the DTO
 * from the values and the mask. Encoding writes both on every call.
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
 * Serializer for BelreniaSpectatorEnvironmentFrameDto: required offsetMillis and spotDetails, in the
 * same shape as the replay frame serializer.
 */
public final class BelreniaSpectatorEnvironmentFrameDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it.
     */
    public static final BelreniaSpectatorEnvironmentFrameDtoSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaSpectatorEnvironmentFrameDtoSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index 0 is the long offset. Index 1 uses y_2.a without getNullable, matching its
        // required entry.
        return new KSerializer[]{LongSerializer.INSTANCE, y_2.a};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        long offsetMillis = 0;
        JsonObject spotDetails = null;
        boolean decodeSetup = true;
        // Bit 1 is offsetMillis and bit 2 is spotDetails. Both present give 3; only offsetMillis
        // gives 1.
        int seen = 0;
        SerialDescriptor descriptor = BelreniaSpectatorEnvironmentFrameDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (decodeSetup) {
            // -1 ends the loop. Any index other than 0 or 1 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                decodeSetup = false;
                continue;
            }
            if (index != 0) {
                if (index == 1) {
                    // The earlier spotDetails is passed back if the key repeats.
                    spotDetails = (JsonObject) compositeDecoder.decodeSerializableElement(descriptor, 1, y_2.a, spotDetails);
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
        // An absent offsetMillis stays 0 here, and only seen shows that it was missing.
        return new BelreniaSpectatorEnvironmentFrameDto(seen, offsetMillis, spotDetails);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaSpectatorEnvironmentFrameDto v = (BelreniaSpectatorEnvironmentFrameDto) value;
        SerialDescriptor descriptor = BelreniaSpectatorEnvironmentFrameDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // Both elements are written on every call, offset first.
        c.encodeLongElement(descriptor, 0, v.getOffsetMillis());
        c.encodeSerializableElement(descriptor, 1, y_2.a, v.getSpotDetails());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaSpectatorEnvironmentFrameDtoSerializer serializer;
        serializer = new BelreniaSpectatorEnvironmentFrameDtoSerializer();
        instance = serializer;
        // Fixed serial name, independent of the Java package. 2 must match the addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaSpectatorEnvironmentFrameDto", serializer, 2);
        pluginGeneratedSerialDescriptor.addElement("offsetMillis", false);
        pluginGeneratedSerialDescriptor.addElement("spotDetails", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
