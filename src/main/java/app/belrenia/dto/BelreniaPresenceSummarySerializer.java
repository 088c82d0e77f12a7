/*
 * Converts BelreniaPresenceSummary values to and from kotlinx.serialization encoders and decoders.
 * The descriptor built in the static block orders activeUsers, activeFriends, registeredPushUsers,
 * wsLoggedOnUsers and raw as indices 0 to 4. childSerializers, deserialize and serialize all
 * follow these indices. Decoding gathers the elements in any order and tracks them in a bitmask
 * passed to the BelreniaPresenceSummary constructor. Encoding writes the four counters on every
 * call and raw only conditionally.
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
import kotlinx.serialization.json.JsonObject;
import f8.y_2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for BelreniaPresenceSummary: four required int counters and an optional, nullable raw
 * at index 4.
 */
public final class BelreniaPresenceSummarySerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it.
     */
    public static final BelreniaPresenceSummarySerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaPresenceSummarySerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 4 is the only nullable one. The four counters share IntSerializer.INSTANCE and are
        // listed in descriptor order.
        KSerializer raw = BuiltinSerializersKt.getNullable(y_2.a);
        KSerializer intSer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSer, intSer, intSer, intSer, raw};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int activeUsers = 0;
        int activeFriends = 0;
        int registeredPushUsers = 0;
        int wsLoggedOnUsers = 0;
        JsonObject raw = null;
        // Bits by index: activeUsers 1, activeFriends 2, registeredPushUsers 4, wsLoggedOnUsers 8,
        // raw 16. All four counters without raw give 15; adding raw gives 31.
        int seen = 0;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaPresenceSummarySerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            // -1 ends the loop. Any index above 4 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                hasNext = false;
                continue;
            }
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                // The previous raw is passed back in, so a repeated raw key
                                // decodes with the earlier value available.
                                raw = (JsonObject) compositeDecoder.decodeNullableSerializableElement(descriptor, 4, y_2.a, raw);
                                seen |= 16;
                            } else {
                                throw new UnknownFieldException(index);
                            }
                        } else {
                            wsLoggedOnUsers = compositeDecoder.decodeIntElement(descriptor, 3);
                            seen |= 8;
                        }
                    } else {
                        registeredPushUsers = compositeDecoder.decodeIntElement(descriptor, 2);
                        seen |= 4;
                    }
                } else {
                    activeFriends = compositeDecoder.decodeIntElement(descriptor, 1);
                    seen |= 2;
                }
            } else {
                activeUsers = compositeDecoder.decodeIntElement(descriptor, 0);
                seen |= 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Counters missing from the input arrive as 0. Only seen separates them from a real 0
        // count.
        return new BelreniaPresenceSummary(seen, activeUsers, activeFriends, registeredPushUsers, wsLoggedOnUsers, raw);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaPresenceSummary v = (BelreniaPresenceSummary) value;
        SerialDescriptor descriptor = BelreniaPresenceSummarySerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // Counters are written in index order 0 to 3, whatever order they were read in.
        c.encodeIntElement(descriptor, 0, v.getActiveUsers());
        c.encodeIntElement(descriptor, 1, v.getActiveFriends());
        c.encodeIntElement(descriptor, 2, v.getRegisteredPushUsers());
        c.encodeIntElement(descriptor, 3, v.getWsLoggedOnUsers());
        // raw is written only when set, or when the format asks for default values.
        if (c.shouldEncodeElementDefault(descriptor, 4) || v.getRaw() != null) {
            c.encodeNullableSerializableElement(descriptor, 4, y_2.a, v.getRaw());
        }
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaPresenceSummarySerializer serializer;
        serializer = new BelreniaPresenceSummarySerializer();
        instance = serializer;
        // 5 is the element count and must match the addElement calls and the childSerializers
        // length.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaPresenceSummary", serializer, 5);
        pluginDescriptor.addElement("activeUsers", false);
        pluginDescriptor.addElement("activeFriends", false);
        pluginDescriptor.addElement("registeredPushUsers", false);
        pluginDescriptor.addElement("wsLoggedOnUsers", false);
        // The only optional element. It pairs with the conditional write in serialize.
        pluginDescriptor.addElement("raw", true);
        descriptor = pluginDescriptor;
    }
}
