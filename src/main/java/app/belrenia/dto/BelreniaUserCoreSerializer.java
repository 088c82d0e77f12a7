/*
 * Converts BelreniaUserCore values to and from kotlinx.serialization encoders and decoders. It is
 * also nested by BelreniaLoginResultSerializer for that type's user element. The static block
 * fixes seven descriptor elements, and childSerializers, the decode switch and serialize all index
 * by them. Decoding gathers elements in any order into locals and a presence bitmask passed to the
 * BelreniaUserCore constructor. Encoding writes the six required elements every time and raw only
 * when set or when defaults are requested.
 */
package app.belrenia.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import f8.y_2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for BelreniaUserCore: six required elements plus an optional, nullable raw at index 6.
 */
public final class BelreniaUserCoreSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it. It
     * is also referenced from BelreniaLoginResultSerializer.
     */
    public static final BelreniaUserCoreSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaUserCoreSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only raw is wrapped with getNullable. It must stay last to match index 6 in
        // the descriptor.
        KSerializer raw = BuiltinSerializersKt.getNullable(y_2.a);
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        // Index order is id long, name string, xp int, money long, isSupporter boolean,
        // supporterUntil long, then raw. One LongSerializer instance serves all three long slots.
        return new KSerializer[]{longSerializer, StringSerializer.INSTANCE, IntSerializer.INSTANCE, longSerializer, BooleanSerializer.INSTANCE, longSerializer, raw};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        long id = 0;
        String name = null;
        int xp = 0;
        long money = 0;
        boolean isSupporter = false;
        long supporterUntil = 0;
        JsonObject raw = null;
        // Bits by index run from 1 up to 64. A user without raw gives 63; with raw it gives 127.
        int seen = 0;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaUserCoreSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            // -1 ends the loop. Any index above 6 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    id = compositeDecoder.decodeLongElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    name = compositeDecoder.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    xp = compositeDecoder.decodeIntElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    money = compositeDecoder.decodeLongElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    isSupporter = compositeDecoder.decodeBooleanElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    supporterUntil = compositeDecoder.decodeLongElement(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    // The nullable decode lets raw come back as null. The earlier value is passed
                    // in if the key repeats.
                    raw = (JsonObject) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, y_2.a, raw);
                    seen |= 64;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Absent elements reach the constructor as 0, 0L, null or false. seen is the only record
        // of what was present.
        return new BelreniaUserCore(seen, id, name, xp, money, isSupporter, supporterUntil, raw);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaUserCore v = (BelreniaUserCore) value;
        SerialDescriptor descriptor = BelreniaUserCoreSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // The six required elements are written unconditionally, in index order.
        c.encodeLongElement(descriptor, 0, v.getId());
        c.encodeStringElement(descriptor, 1, v.getName());
        c.encodeIntElement(descriptor, 2, v.getXp());
        c.encodeLongElement(descriptor, 3, v.getMoney());
        c.encodeBooleanElement(descriptor, 4, v.isSupporter());
        c.encodeLongElement(descriptor, 5, v.getSupporterUntil());
        // raw is written only when set, or when the format asks for default values.
        if (c.shouldEncodeElementDefault(descriptor, 6) || v.getRaw() != null) {
            c.encodeNullableSerializableElement(descriptor, 6, y_2.a, v.getRaw());
        }
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaUserCoreSerializer boiliximpl;
        boiliximpl = new BelreniaUserCoreSerializer();
        instance = boiliximpl;
        // Fixed serial name, independent of the Java package. 7 must match the addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaUserCore", boiliximpl, 7);
        pluginDescriptor.addElement("id", false);
        pluginDescriptor.addElement("name", false);
        pluginDescriptor.addElement("xp", false);
        pluginDescriptor.addElement("money", false);
        pluginDescriptor.addElement("isSupporter", false);
        pluginDescriptor.addElement("supporterUntil", false);
        // The only optional element, in step with the conditional write in serialize and the
        // nullable slot in childSerializers.
        pluginDescriptor.addElement("raw", true);
        descriptor = pluginDescriptor;
    }
}
