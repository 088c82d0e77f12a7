// Stands in for EmojiCompat's MetadataList reader: the buffer of the font's emoji metadata and its root offsets.
package app.metadata

import java.nio.ByteBuffer

class MetadataReader {
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var offset = 0
    @JvmField var bar = 0
    @JvmField var kind = 0
}
