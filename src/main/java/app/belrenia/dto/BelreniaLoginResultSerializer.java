package app.belrenia.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import f8.w_2;
import f8.y_2;
import consent.ConsentState;

/**
 * Serializer for BelreniaLoginResult: a required sessionToken string, a nullable user and instance,
 * and an optional raw.
 */
public final class BelreniaLoginResultSerializer implements GeneratedSerializer {
    public static final BelreniaLoginResultSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaLoginResultSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The nested user and instance elements reuse those serializers' singletons, so the nested
        // descriptors are shared.
        KSerializer user = ConsentState.nullable(BelreniaUserCoreSerializer.instance);
        KSerializer instanceSer = ConsentState.nullable(BelreniaInstanceCoreSerializer.instance);
        KSerializer raw = ConsentState.nullable(y_2.a);
        return new KSerializer[]{StringSerializer.INSTANCE, user, instanceSer, raw};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String sessionToken = null;
        BelreniaUserCore user = null;
        BelreniaInstanceCore instanceSer = null;
        w_2 raw = null;
        int seen = 0;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaLoginResultSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                hasNext = false;
                continue;
            }
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            raw = (w_2) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, y_2.a, raw);
                            seen |= 8;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        instanceSer = (BelreniaInstanceCore) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, BelreniaInstanceCoreSerializer.instance, instanceSer);
                        seen |= 4;
                    }
                } else {
                    // user may decode as null. In that case bit 2 is still set, marking the key as
                    // present.
                    user = (BelreniaUserCore) compositeDecoder.decodeNullableSerializableElement(descriptor, 1, BelreniaUserCoreSerializer.instance, user);
                    seen |= 2;
                }
            } else {
                sessionToken = compositeDecoder.decodeStringElement(descriptor, 0);
                seen |= 1;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Bits in seen: 1 is sessionToken, 2 is user, 4 is instance and 8 is raw.
        return new BelreniaLoginResult(seen, sessionToken, user, instanceSer, raw);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaLoginResultSerializer boiliximpl;
        boiliximpl = new BelreniaLoginResultSerializer();
        instance = boiliximpl;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaLoginResult", boiliximpl, 4);
        pluginDescriptor.addElement("sessionToken", false);
        // user and instance are nullable, yet the descriptor marks them as not optional.
        pluginDescriptor.addElement("user", false);
        // The wire key is "instance", even though the local variable is named instanceSer.
        pluginDescriptor.addElement("instance", false);
        pluginDescriptor.addElement("raw", true);
        descriptor = pluginDescriptor;
    }
}
