/*
 * Converts BelreniaRankingEntryDto values to and from kotlinx.serialization encoders and decoders,
 * with seven required elements and nothing optional. The descriptor built in the static block
 * fixes the index of each element. childSerializers, the decode switch and serialize all rely on
 * those indices. Decoding collects elements in any order with a presence bitmask and passes it to
 * the BelreniaRankingEntryDto constructor. Encoding writes all seven in index order.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import f8.y_2;

/**
 * Element indices: 0 rank, 1 userId, 2 name, 3 score, 4 xp, 5 haulCount, 6 raw. Every one is
 * required.
 */
public final class BelreniaRankingEntryDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it.
     */
    public static final BelreniaRankingEntryDtoSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaRankingEntryDtoSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer longSerializer = LongSerializer.INSTANCE;
        // The two longs, userId and score, sit at 1 and 3. Reordering this array without the
        // descriptor would pair an element with the wrong type.
        return new KSerializer[]{intSerializer, longSerializer, StringSerializer.INSTANCE, longSerializer, intSerializer, intSerializer, y_2.a};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Bits by index: 1, 2, 4, 8, 16, 32, 64. An entry with all seven gives 127; one missing
        // haulCount gives 95.
        int seen = 0;
        int rank = 0;
        long userId = 0;
        String name = null;
        long score = 0;
        int xp = 0;
        int haulCount = 0;
        JsonObject raw = null;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaRankingEntryDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            // -1 ends the loop. Any index above 6 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    rank = compositeDecoder.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    userId = compositeDecoder.decodeLongElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    name = compositeDecoder.decodeStringElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    score = compositeDecoder.decodeLongElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    xp = compositeDecoder.decodeIntElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    haulCount = compositeDecoder.decodeIntElement(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    // The non-nullable decode is used because raw is declared required. The
                    // earlier raw is passed back if the key repeats.
                    raw = (JsonObject) compositeDecoder.decodeSerializableElement(descriptor, 6, y_2.a, raw);
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Elements that never appeared reach the constructor as 0, 0L or null, with their bits
        // clear in seen.
        return new BelreniaRankingEntryDto(seen, rank, userId, name, score, xp, haulCount, raw);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaRankingEntryDto v = (BelreniaRankingEntryDto) value;
        SerialDescriptor descriptor = BelreniaRankingEntryDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        c.encodeIntElement(descriptor, 0, v.getRank());
        c.encodeLongElement(descriptor, 1, v.getUserId());
        c.encodeStringElement(descriptor, 2, v.getName());
        c.encodeLongElement(descriptor, 3, v.getScore());
        c.encodeIntElement(descriptor, 4, v.getXp());
        c.encodeIntElement(descriptor, 5, v.getHaulCount());
        // raw is written on every call; there is no default check as there is for the optional raw
        // fields elsewhere.
        c.encodeSerializableElement(descriptor, 6, y_2.a, v.getRaw());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaRankingEntryDtoSerializer serializer;
        serializer = new BelreniaRankingEntryDtoSerializer();
        instance = serializer;
        // Fixed serial name, independent of the Java package. 7 must match the addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaRankingEntryDto", serializer, 7);
        pluginDescriptor.addElement("rank", false);
        pluginDescriptor.addElement("userId", false);
        pluginDescriptor.addElement("name", false);
        pluginDescriptor.addElement("score", false);
        pluginDescriptor.addElement("xp", false);
        pluginDescriptor.addElement("haulCount", false);
        pluginDescriptor.addElement("raw", false);
        descriptor = pluginDescriptor;
    }
}
