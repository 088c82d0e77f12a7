/*
 * Converts a ReplayData value to and from a fifteen-element kotlinx.serialization structure. The
 * elements are an int schema version, two strings, two long timestamps, several JsonElement trees
 * kept as untyped JSON, a nested audio DTO, a ranks DTO and four lists. Elements 9, 11, 12 and 13
 * take their serializers from the Lazy array ReplayData.childSerializers, and every other element
 * uses a fixed singleton. The descriptor's indices 0 to 14 are shared by deserialize, serialize
 * and childSerializers, so all three must change together.
 */
package app.belrenia.dto;

import kotlin.Lazy;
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
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import java.util.List;

public final class SpectatorReplayDtoSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so the descriptor constructor below receives a
     * non-null serializer.
     */
    public static final SpectatorReplayDtoSerializer INSTANCE = new SpectatorReplayDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 15 matches the fifteen addElement calls. Each false marks an element as
        // required, and its position becomes the index used by the switch cases and encode calls.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaSpectatorReplayDto", INSTANCE, 15);
        generatedDescriptor.addElement("schemaVersion", false);
        generatedDescriptor.addElement("replayId", false);
        generatedDescriptor.addElement("status", false);
        generatedDescriptor.addElement("startedAtEpochMillis", false);
        generatedDescriptor.addElement("completedAtEpochMillis", false);
        generatedDescriptor.addElement("setupIdentity", false);
        generatedDescriptor.addElement("initialInstance", false);
        generatedDescriptor.addElement("audio", false);
        generatedDescriptor.addElement("ranks", false);
        generatedDescriptor.addElement("selectionReasons", false);
        generatedDescriptor.addElement("haul", false);
        generatedDescriptor.addElement("frames", false);
        generatedDescriptor.addElement("environmentFrames", false);
        generatedDescriptor.addElement("events", false);
        generatedDescriptor.addElement("raw", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SpectatorReplayDtoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Only slots 9, 11, 12 and 13 are read. Lazy.getValue builds each serializer on first
        // access and returns that same object afterwards.
        Lazy[] childSerializers = ReplayData.childSerializers;
        JsonElement setupIdentity = null;
        JsonElement raw = null;
        BelreniaSpectatorReplayRanksDto ranks = null;
        List selectionReasons = null;
        JsonElement haul = null;
        String replayId = null;
        String status = null;
        List frames = null;
        List environmentFrames = null;
        List events = null;
        // The timestamps start at 0 and stay 0 if their element never arrives. Only the mask tells
        // that case apart from a real 0 read from input.
        long startedAtEpochMillis = 0L;
        long completedAtEpochMillis = 0L;
        // bit n is set once element n has been read
        int seenMask = 0;
        boolean decoding = true;
        int schemaVersion = 0;
        JsonElement initialInstance = null;
        SpectatorReplayAudioDto audio = null;
        while(true) {
            if(!decoding) {
                break;
            }
            // Elements may arrive in any order; -1 means the structure is finished.
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    schemaVersion = composite.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    replayId = composite.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    status = composite.decodeStringElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    startedAtEpochMillis = composite.decodeLongElement(descriptor, 3);
                    seenMask |= 8;
                    break;
                }
                case 4: {
                    completedAtEpochMillis = composite.decodeLongElement(descriptor, 4);
                    seenMask |= 16;
                    break;
                }
                case 5: {
                    // The value read so far is passed as the previous value, which the decoder may
                    // use if the same element appears twice.
                    setupIdentity = (JsonElement) composite.decodeSerializableElement(descriptor, 5, JsonElementSerializer.INSTANCE, setupIdentity);
                    seenMask |= 32;
                    break;
                }
                case 6: {
                    initialInstance = (JsonElement) composite.decodeSerializableElement(descriptor, 6, JsonElementSerializer.INSTANCE, initialInstance);
                    seenMask |= 64;
                    break;
                }
                case 7: {
                    audio = (SpectatorReplayAudioDto) composite.decodeSerializableElement(descriptor, 7, SpectatorReplayAudioDtoSerializer.INSTANCE, audio);
                    // From bit 7 on, the masks are written in hex: 0x80 is 128, 0x100 is 256, and
                    // so on up to 0x4000 for element 14. An input holding all fifteen elements
                    // gives 0x7FFF = 32767.
                    seenMask |= 0x80;
                    break;
                }
                case 8: {
                    // The ranks serializer is reached through its lowercase instance field.
                    ranks = (BelreniaSpectatorReplayRanksDto) composite.decodeSerializableElement(descriptor, 8, BelreniaSpectatorReplayRanksDtoSerializer.instance, ranks);
                    seenMask |= 0x100;
                    break;
                }
                case 9: {
                    // The list serializer comes from slot 9, the same slot that childSerializers
                    // and serialize use for this element, so reading and writing agree on the list
                    // format.
                    selectionReasons = (List) composite.decodeSerializableElement(descriptor, 9, (KSerializer) childSerializers[9].getValue(), selectionReasons);
                    seenMask |= 0x200;
                    break;
                }
                case 10: {
                    haul = (JsonElement) composite.decodeSerializableElement(descriptor, 10, JsonElementSerializer.INSTANCE, haul);
                    seenMask |= 0x400;
                    break;
                }
                case 11: {
                    frames = (List) composite.decodeSerializableElement(descriptor, 11, (KSerializer) childSerializers[11].getValue(), frames);
                    seenMask |= 0x800;
                    break;
                }
                case 12: {
                    environmentFrames = (List) composite.decodeSerializableElement(descriptor, 12, (KSerializer) childSerializers[12].getValue(), environmentFrames);
                    seenMask |= 0x1000;
                    break;
                }
                case 13: {
                    events = (List) composite.decodeSerializableElement(descriptor, 13, (KSerializer) childSerializers[13].getValue(), events);
                    seenMask |= 0x2000;
                    break;
                }
                case 14: {
                    raw = (JsonElement) composite.decodeSerializableElement(descriptor, 14, JsonElementSerializer.INSTANCE, raw);
                    seenMask |= 0x4000;
                    break;
                }
                // Any index outside 0..14 ends decoding with UnknownFieldException before
                // endStructure runs.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }

        composite.endStructure(descriptor);
        // ReplayData's constructor takes the mask first, then the fifteen values in element order.
        return new ReplayData(seenMask, schemaVersion, replayId, status, startedAtEpochMillis, completedAtEpochMillis, setupIdentity, initialInstance, audio, ranks, selectionReasons, haul, frames, environmentFrames, events, raw);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = ReplayData.childSerializers;
        // Position n must hold the serializer for element n. The list slots come from the same
        // Lazy array used by deserialize and serialize.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, JsonElementSerializer.INSTANCE, JsonElementSerializer.INSTANCE, SpectatorReplayAudioDtoSerializer.INSTANCE, BelreniaSpectatorReplayRanksDtoSerializer.instance, (KSerializer) childSerializers[9].getValue(), JsonElementSerializer.INSTANCE, (KSerializer) childSerializers[11].getValue(), (KSerializer) childSerializers[12].getValue(), (KSerializer) childSerializers[13].getValue(), JsonElementSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException if the value is not a ReplayData.
        ReplayData v = (ReplayData) value;
        SerialDescriptor descriptor = SpectatorReplayDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        Lazy[] childSerializers = ReplayData.childSerializers;
        // All fifteen elements are written in index order on every call, including zero
        // timestamps.
        c.encodeIntElement(descriptor, 0, v.getSchemaVersion());
        c.encodeStringElement(descriptor, 1, v.getReplayId());
        c.encodeStringElement(descriptor, 2, v.getStatus());
        c.encodeLongElement(descriptor, 3, v.getStartedAtEpochMillis());
        c.encodeLongElement(descriptor, 4, v.getCompletedAtEpochMillis());
        c.encodeSerializableElement(descriptor, 5, JsonElementSerializer.INSTANCE, v.getSetupIdentity());
        c.encodeSerializableElement(descriptor, 6, JsonElementSerializer.INSTANCE, v.getInitialInstance());
        c.encodeSerializableElement(descriptor, 7, SpectatorReplayAudioDtoSerializer.INSTANCE, v.getAudio());
        c.encodeSerializableElement(descriptor, 8, BelreniaSpectatorReplayRanksDtoSerializer.instance, v.getRanks());
        c.encodeSerializableElement(descriptor, 9, (KSerializer) childSerializers[9].getValue(), v.getSelectionReasons());
        c.encodeSerializableElement(descriptor, 10, JsonElementSerializer.INSTANCE, v.getHaul());
        c.encodeSerializableElement(descriptor, 11, (KSerializer) childSerializers[11].getValue(), v.getFrames());
        c.encodeSerializableElement(descriptor, 12, (KSerializer) childSerializers[12].getValue(), v.getEnvironmentFrames());
        c.encodeSerializableElement(descriptor, 13, (KSerializer) childSerializers[13].getValue(), v.getEvents());
        c.encodeSerializableElement(descriptor, 14, JsonElementSerializer.INSTANCE, v.getRaw());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SpectatorReplayDtoSerializer.descriptor;
    }
}
