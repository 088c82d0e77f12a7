/*
 * Converts BelreniaSpectatorReplayRanksDto values to and from kotlinx.serialization encoders and
 * decoders, using six required int elements. The descriptor built in the static block fixes their
 * indices. childSerializers, the decode switch and serialize share those indices. Decoding builds
 * a presence mask and passes it to the DTO constructor that checks it. Encoding reads the DTO's
 * public fields directly.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for six required int ranks. Indices 0 to 5 map to belrenia, fish, water, personal,
 * personalFish and personalWater.
 */
public final class BelreniaSpectatorReplayRanksDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it.
     */
    public static final BelreniaSpectatorReplayRanksDtoSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaSpectatorReplayRanksDtoSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer intSerializer = IntSerializer.INSTANCE;
        // All six slots are IntSerializer, so a reordering here would not fail on type. It must
        // still follow the descriptor.
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Bits by index are 1, 2, 4, 8, 16 and 32, and all six give 63, the mask the DTO
        // constructor demands. If water is missing, seen ends at 59 and the constructor throws.
        int seen = 0;
        int belrenia = 0;
        int fish = 0;
        int water = 0;
        int personal = 0;
        int personalFish = 0;
        int personalWater = 0;
        boolean decodeRanks = true;
        SerialDescriptor descriptor = BelreniaSpectatorReplayRanksDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (decodeRanks) {
            // -1 ends the loop. Any index above 5 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    decodeRanks = false;
                    break;
                case 0:
                    belrenia = compositeDecoder.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    fish = compositeDecoder.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    water = compositeDecoder.decodeIntElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    personal = compositeDecoder.decodeIntElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    personalFish = compositeDecoder.decodeIntElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    personalWater = compositeDecoder.decodeIntElement(descriptor, 5);
                    seen |= 32;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Arguments follow the seen-checking constructor's parameters: belrenia, fish, water,
        // personal, personalFish, personalWater.
        return new BelreniaSpectatorReplayRanksDto(seen, belrenia, fish, water, personal, personalFish, personalWater);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaSpectatorReplayRanksDto v = (BelreniaSpectatorReplayRanksDto) value;
        SerialDescriptor descriptor = BelreniaSpectatorReplayRanksDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // Fields are read directly rather than through getters, in index order 0 to 5. Nothing is
        // optional, so all six are written on every call.
        c.encodeIntElement(descriptor, 0, v.belrenia);
        c.encodeIntElement(descriptor, 1, v.fish);
        c.encodeIntElement(descriptor, 2, v.water);
        c.encodeIntElement(descriptor, 3, v.personal);
        c.encodeIntElement(descriptor, 4, v.personalFish);
        c.encodeIntElement(descriptor, 5, v.personalWater);
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaSpectatorReplayRanksDtoSerializer serializer;
        serializer = new BelreniaSpectatorReplayRanksDtoSerializer();
        instance = serializer;
        // Fixed serial name, independent of the Java package. 6 must match the addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaSpectatorReplayRanksDto", serializer, 6);
        pluginGeneratedSerialDescriptor.addElement("belrenia", false);
        pluginGeneratedSerialDescriptor.addElement("fish", false);
        pluginGeneratedSerialDescriptor.addElement("water", false);
        pluginGeneratedSerialDescriptor.addElement("personal", false);
        pluginGeneratedSerialDescriptor.addElement("personalFish", false);
        pluginGeneratedSerialDescriptor.addElement("personalWater", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
