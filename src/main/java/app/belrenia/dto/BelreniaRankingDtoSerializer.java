/*
 * Converts BelreniaRankingDto values to and from kotlinx.serialization encoders and decoders, and
 * all eight descriptor elements are required. The serializer for the users list is not built here.
 * It is read from slot 0 of the Lazy array BelreniaRankingDto.childSerializers, so the list's
 * element serializer is defined on the DTO side. Decoding gathers elements in any order with a
 * presence bitmask. Encoding writes every element, raw included, in index order.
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
import kotlin.Lazy;

import java.util.List;

/**
 * Serializer for BelreniaRankingDto: eight required elements, including the users list and a
 * non-nullable raw.
 */
public final class BelreniaRankingDtoSerializer implements GeneratedSerializer {
    /**
     * Shared singleton, assigned in the static block before the descriptor that references it.
     */
    public static final BelreniaRankingDtoSerializer instance;
    private static final SerialDescriptor descriptor;

    public BelreniaRankingDtoSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The users serializer comes from slot 0 of BelreniaRankingDto.childSerializers and is
        // resolved through Lazy.getValue.
        Lazy[] lazySerializers = BelreniaRankingDto.childSerializers;
        // getValue runs on each childSerializers call. The Lazy returns the same serializer once
        // it has been initialized.
        KSerializer usersSerializer = (KSerializer) lazySerializers[0].getValue();
        KSerializer intSerializer = IntSerializer.INSTANCE;
        // The order is users, total, start, limit, focusUserId, focusRank, search, raw.
        // focusUserId is the only long, and raw is not wrapped with getNullable.
        return new KSerializer[]{usersSerializer, intSerializer, intSerializer, intSerializer, LongSerializer.INSTANCE, intSerializer, StringSerializer.INSTANCE, y_2.a};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The array is captured once per call. Slot 0 is only resolved when a users element
        // actually appears.
        Lazy[] lazySerializers = BelreniaRankingDto.childSerializers;
        List users = null;
        int total = 0;
        int start = 0;
        int limit = 0;
        long focusUserId = 0;
        int focusRank = 0;
        String search = null;
        JsonObject raw = null;
        // Bits by index: users 1, total 2, start 4, limit 8, focusUserId 16, focusRank 32, search
        // 64, raw 128. A payload with all eight gives 255; one missing search gives 191.
        int seen = 0;
        boolean hasNext = true;
        SerialDescriptor descriptor = BelreniaRankingDtoSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        while (hasNext) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    // The current list is passed as the previous value, so a repeated users key
                    // decodes with the earlier list available.
                    users = (List) compositeDecoder.decodeSerializableElement(descriptor, 0, (KSerializer) lazySerializers[0].getValue(), users);
                    seen |= 1;
                    break;
                case 1:
                    total = compositeDecoder.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    start = compositeDecoder.decodeIntElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    limit = compositeDecoder.decodeIntElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    focusUserId = compositeDecoder.decodeLongElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    focusRank = compositeDecoder.decodeIntElement(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    search = compositeDecoder.decodeStringElement(descriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    // raw goes through decodeSerializableElement rather than the nullable variant,
                    // in line with its required descriptor entry.
                    raw = (JsonObject) compositeDecoder.decodeSerializableElement(descriptor, 7, y_2.a, raw);
                    seen |= 128;
                    break;
                // Any index above 7 throws UnknownFieldException.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Absent elements keep 0, 0L or null. The bitmask is the only record of which ones were
        // present.
        return new BelreniaRankingDto(seen, users, total, start, limit, focusUserId, focusRank, search, raw);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BelreniaRankingDto v = (BelreniaRankingDto) value;
        SerialDescriptor descriptor = BelreniaRankingDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // Reads the Lazy again rather than a captured array. It is the same slot 0 used by
        // childSerializers and deserialize.
        c.encodeSerializableElement(descriptor, 0, (KSerializer) BelreniaRankingDto.childSerializers[0].getValue(), v.getUsers());
        c.encodeIntElement(descriptor, 1, v.getTotal());
        c.encodeIntElement(descriptor, 2, v.getStart());
        c.encodeIntElement(descriptor, 3, v.getLimit());
        c.encodeLongElement(descriptor, 4, v.getFocusUserId());
        c.encodeIntElement(descriptor, 5, v.getFocusRank());
        c.encodeStringElement(descriptor, 6, v.getSearch());
        // raw is written unconditionally, with no shouldEncodeElementDefault check, because its
        // descriptor entry is required.
        c.encodeSerializableElement(descriptor, 7, y_2.a, v.getRaw());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        BelreniaRankingDtoSerializer serializer;
        serializer = new BelreniaRankingDtoSerializer();
        instance = serializer;
        // Fixed serial name, independent of the Java package. 8 must match the addElement calls
        // below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaRankingDto", serializer, 8);
        pluginGeneratedSerialDescriptor.addElement("users", false);
        pluginGeneratedSerialDescriptor.addElement("total", false);
        pluginGeneratedSerialDescriptor.addElement("start", false);
        pluginGeneratedSerialDescriptor.addElement("limit", false);
        pluginGeneratedSerialDescriptor.addElement("focusUserId", false);
        pluginGeneratedSerialDescriptor.addElement("focusRank", false);
        pluginGeneratedSerialDescriptor.addElement("search", false);
        // false here, unlike the optional raw of BelreniaUserCore and others in this package, so
        // raw is a required element of this DTO.
        pluginGeneratedSerialDescriptor.addElement("raw", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
