/*
 * Converts BelreniaInstanceCore values to and from kotlinx.serialization encoders and decoders
 * through one shared serializer object. The static block builds the descriptor. Its element order
 * (id, waterId, spotId, raw) fixes the indices that childSerializers, deserialize and serialize
 * all use, so all four must change together. Decoding takes elements in whatever order the decoder
 * yields them, records each one in a bitmask, and passes that mask with the values to the
 * BelreniaInstanceCore constructor. Encoding writes the three ints, then raw when needed.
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
 * Serializer for BelreniaInstanceCore: required int id, waterId and spotId, plus an optional,
 * nullable raw.
 */
public final class BelreniaInstanceCoreSerializer implements GeneratedSerializer {
    /**
     * Shared singleton. The static block assigns it before building the descriptor, because the
     * descriptor takes this object as its owner.
     */
    public static final BelreniaInstanceCoreSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaInstanceCoreSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 3 wraps y_2.a with getNullable so raw may be null. The array order must match
        // descriptor indices 0 to 3.
        KSerializer raw = BuiltinSerializersKt.getNullable(y_2.a);
        KSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, raw};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int id = 0;
        int waterId = 0;
        int spotId = 0;
        JsonObject raw = null;
        // One bit per element index: id 1, waterId 2, spotId 4, raw 8. Input with all three ints
        // and no raw ends with seen = 7; with raw it is 15.
        int seen = 0;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaInstanceCoreSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            // -1 ends the loop. Any index other than 0 to 3 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                hasNext = false;
                continue;
            }
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            // The current raw is passed as the previous value, so a repeated raw
                            // key decodes with the earlier result available. A repeated int key
                            // simply overwrites the value, and its bit stays set.
                            raw = (JsonObject) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, y_2.a, raw);
                            seen |= 8;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        spotId = compositeDecoder.decodeIntElement(descriptor, 2);
                        seen |= 4;
                    }
                } else {
                    waterId = compositeDecoder.decodeIntElement(descriptor, 1);
                    seen |= 2;
                }
            } else {
                id = compositeDecoder.decodeIntElement(descriptor, 0);
                seen |= 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Absent elements reach the constructor with their starting values, 0 or null. Only seen
        // tells an absent int from a decoded 0.
        return new BelreniaInstanceCore(seen, id, waterId, spotId, raw);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaInstanceCore v = (BelreniaInstanceCore) value;
        SerialDescriptor descriptor = BelreniaInstanceCoreSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        c.encodeIntElement(descriptor, 0, v.getId());
        c.encodeIntElement(descriptor, 1, v.getWaterId());
        c.encodeIntElement(descriptor, 2, v.getSpotId());
        // raw is written only when set, or when the format asks for default values.
        if (c.shouldEncodeElementDefault(descriptor, 3) || v.getRaw() != null) {
            c.encodeNullableSerializableElement(descriptor, 3, y_2.a, v.getRaw());
        }
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaInstanceCoreSerializer serializer;
        serializer = new BelreniaInstanceCoreSerializer();
        instance = serializer;
        // The serial name is a fixed string, independent of this Java package, so moving or
        // renaming the class leaves it unchanged. 4 must equal the number of addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaInstanceCore", serializer, 4);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("waterId", false);
        pluginGeneratedSerialDescriptor.addElement("spotId", false);
        // true marks raw optional. This matches the conditional write in serialize and the
        // nullable slot in childSerializers.
        pluginGeneratedSerialDescriptor.addElement("raw", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
