/*
 * Reads and writes a SpectatorReplayAudioDto with kotlinx.serialization as a four-element
 * structure: one string sound key followed by three boolean flags. A single static descriptor,
 * built once when the class loads, fixes the serial name, the element names and indices 0 to 3.
 * The decode switch, serialize and childSerializers all address elements by those indices, so the
 * addElement order and all three must stay in step.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SpectatorReplayAudioDtoSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already non-null when the descriptor
     * constructor receives it.
     */
    public static final SpectatorReplayAudioDtoSerializer INSTANCE = new SpectatorReplayAudioDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 4 matches the four addElement calls that follow. The false argument marks each
        // element as required rather than optional.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.belrenia.shared.dto.BelreniaSpectatorReplayAudioDto", INSTANCE, 4);
        generatedDescriptor.addElement("biteSoundKey", false);
        generatedDescriptor.addElement("useSpectatorBiteVolume", false);
        generatedDescriptor.addElement("useSpectatorCelebrationSettings", false);
        generatedDescriptor.addElement("useSpectatorBackgroundSfxSettings", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SpectatorReplayAudioDtoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // If an element is absent, it keeps this null or false value and its mask bit stays clear.
        // The mask passed to the constructor records which values were really read.
        String biteSoundKey = null;
        // bit n is set once element n has been read
        int seenMask = 0;
        boolean useSpectatorBiteVolume = false;
        boolean useSpectatorCelebrationSettings = false;
        boolean useSpectatorBackgroundSfxSettings = false;
        boolean decoding = true;
        while(true) {
            if(!decoding) {
                break;
            }
            // decodeElementIndex returns indices in whatever order the input holds the elements,
            // or -1 when the structure ends.
            int index = composite.decodeElementIndex(descriptor);
            switch(index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    biteSoundKey = composite.decodeStringElement(descriptor, 0);
                    // For example, input holding only elements 0 and 3 leaves seenMask at 1|8 = 9.
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    useSpectatorBiteVolume = composite.decodeBooleanElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    useSpectatorCelebrationSettings = composite.decodeBooleanElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    useSpectatorBackgroundSfxSettings = composite.decodeBooleanElement(descriptor, 3);
                    seenMask |= 8;
                    break;
                }
                // Any index outside 0..3 stops decoding with UnknownFieldException, and
                // endStructure below is then never reached.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }

        composite.endStructure(descriptor);
        // The constructor takes the arguments in a different order from the elements: the first
        // flag, then the mask, then the key and the two remaining flags.
        return new SpectatorReplayAudioDto(useSpectatorBiteVolume, seenMask, biteSoundKey, useSpectatorCelebrationSettings, useSpectatorBackgroundSfxSettings);
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Position n must hold the serializer for element n. One BooleanSerializer instance serves
        // all three flags.
        return new KSerializer[]{StringSerializer.INSTANCE, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SpectatorReplayAudioDto v = (SpectatorReplayAudioDto) value;
        SerialDescriptor descriptor = SpectatorReplayAudioDtoSerializer.descriptor;
        CompositeEncoder c = encoder.beginStructure(descriptor);
        // All four elements are written on every call, in index order, whatever their values.
        c.encodeStringElement(descriptor, 0, v.getBiteSoundKey());
        c.encodeBooleanElement(descriptor, 1, v.getUseSpectatorBiteVolume());
        c.encodeBooleanElement(descriptor, 2, v.getUseSpectatorCelebrationSettings());
        c.encodeBooleanElement(descriptor, 3, v.getUseSpectatorBackgroundSfxSettings());
        c.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SpectatorReplayAudioDtoSerializer.descriptor;
    }
}
