// Stands in for the shrunk kotlin.collections copyInto helpers: hands on to Array.copyInto.
package arrays

object ArrayCopy {
    /** copyInto(destination, destinationOffset, startIndex, endIndex). */
    @JvmStatic
    fun copyRange(source: Array<*>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int): Array<Any?> {
        @Suppress("UNCHECKED_CAST")
        (source as Array<Any?>).copyInto(destination, destinationOffset, startIndex, endIndex)
        return destination
    }

    /** copyInto with default offsets (mask 6): source[0, endIndex) to destination[0, endIndex). */
    @JvmStatic
    fun copyRangeDefault(source: Array<*>, destinationOffset: Int, destination: Array<Any?>, endIndex: Int, mask: Int): Array<Any?> {
        val offset = if (mask and 2 != 0) 0 else destinationOffset
        return copyRange(source, destination, offset, 0, endIndex)
    }

    /** copyInto over long arrays. */
    @JvmStatic
    fun copyRange(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int): LongArray {
        source.copyInto(destination, destinationOffset, startIndex, endIndex)
        return destination
    }
}
