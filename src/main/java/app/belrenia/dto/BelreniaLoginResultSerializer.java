/*
 * Converts BelreniaLoginResult values to and from kotlinx.serialization encoders and decoders,
 * nesting the shared user and instance serializers for elements 1 and 2. The descriptor order set
 * in the static block (sessionToken, user, instance, raw) gives the indices used by
 * childSerializers, deserialize and serialize. Decoding collects elements in any order into locals
 * plus a presence bitmask and builds the result from them. Encoding writes the first three
 * elements on every call and raw only conditionally.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import f8.y_2;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializer for BelreniaLoginResult: a required sessionToken string, a nullable user and instance,
 * and an optional raw.
 */
public final class BelreniaLoginResultSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, created in the static block before the descriptor so the descriptor can
     * reference it.
     */
    public static final BelreniaLoginResultSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaLoginResultSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // user and instance reuse the singletons of their own serializers, each wrapped with
        // getNullable so a null value is accepted.
        KSerializer user = BuiltinSerializersKt.getNullable(BelreniaUserCoreSerializer.instance);
        KSerializer instanceSer = BuiltinSerializersKt.getNullable(BelreniaInstanceCoreSerializer.instance);
        KSerializer raw = BuiltinSerializersKt.getNullable(y_2.a);
        return new KSerializer[]{StringSerializer.INSTANCE, user, instanceSer, raw};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String sessionToken = null;
        BelreniaUserCore user = null;
        BelreniaInstanceCore instanceSer = null;
        JsonObject raw = null;
        // Bits per index: sessionToken 1, user 2, instance 4, raw 8. A result carrying all four
        // gives 15; one without raw gives 7.
        int seen = 0;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaLoginResultSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            // -1 ends the loop. An index outside 0 to 3 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                hasNext = false;
                continue;
            }
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            raw = (JsonObject) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, y_2.a, raw);
                            seen |= 8;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        // The nested object is decoded by BelreniaInstanceCoreSerializer, with its
                        // own descriptor and bitmask. The previous value is passed in case the key
                        // repeats.
                        instanceSer = (BelreniaInstanceCore) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, BelreniaInstanceCoreSerializer.instance, instanceSer);
                        seen |= 4;
                    }
                } else {
                    user = (BelreniaUserCore) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, BelreniaUserCoreSerializer.instance, user);
                    seen |= 2;
                }
            } else {
                sessionToken = compositeDecoder.decodeStringElement(descriptor, 0);
                seen |= 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // sessionToken is still null here if the key was absent. Bit 1 of seen is what records
        // that.
        return new BelreniaLoginResult(seen, sessionToken, user, instanceSer, raw);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaLoginResult v = (BelreniaLoginResult) value;
        SerialDescriptor descriptor = BelreniaLoginResultSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        c.encodeStringElement(descriptor, 0, v.getSessionToken());
        // user and instance are written even when null, unlike raw, because their descriptor
        // entries are not optional.
        c.encodeNullableSerializableElement(descriptor, 1, BelreniaUserCoreSerializer.instance, v.getUser());
        c.encodeNullableSerializableElement(descriptor, 2, BelreniaInstanceCoreSerializer.instance, v.getInstance());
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
        BelreniaLoginResultSerializer boiliximpl;
        boiliximpl = new BelreniaLoginResultSerializer();
        instance = boiliximpl;
        // Fixed serial name, independent of the Java package. 4 must match the addElement calls
        // and the childSerializers length.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaLoginResult", boiliximpl, 4);
        pluginDescriptor.addElement("sessionToken", false);
        // Marked not optional even though its serializer accepts null, so null is a permitted
        // value rather than a reason to omit the element.
        pluginDescriptor.addElement("user", false);
        pluginDescriptor.addElement("instance", false);
        pluginDescriptor.addElement("raw", true);
        descriptor = pluginDescriptor;
    }
}
