/*
 * Walks a trie of 32-slot arrays in both directions, keeping path as the chain of nodes from the
 * root at level 0 down to the leaf at depth - 1. next and previous move index by one and refresh
 * only the path levels that alignPath picks. atEnd marks the position past the last element.
 */
package app.persistent

import com.bumptech.glide.d_2

class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    depth: Int
) : TrieIteratorBase(index, size) {
    var path = arrayOfNulls<Any?>(depth)
    var depth = depth
    var atEnd: Boolean

    init {
        // At the end there is no element at index, so the path is filled for index - 1, which lets
        // previous read that last element without descending again.
        atEnd = index == size
        path[0] = root
        fillPath(index - (if (atEnd) 1 else 0), 1)
    }

    fun currentElement(): Any? {
        // The low five bits pick the slot within the 32-wide leaf; for example, index 37 gives
        // slot 5.
        val indexInNode = index and 0x1f
        return (path[depth - 1] as Array<Any?>)[indexInNode]
    }

    // Descends from the node at fromIndex - 1 down to the leaf holding the given index
    fun fillPath(index: Int, fromIndex: Int) {
        var i = fromIndex
        var shiftAmount = (depth - fromIndex) * 5
        while (i < depth) {
            path[i] = (path[i - 1] as Array<Any?>)[d_2.s(index, shiftAmount)]
            i++
            shiftAmount -= 5
        }
    }

    // Refreshes the levels of the path whose index segment equals indexInNode
    fun alignPath(indexInNode: Int) {
        var nodeIndexInParent = 0
        while (d_2.s(index, nodeIndexInParent) == indexInNode) {
            nodeIndexInParent += 5
        }
        if (nodeIndexInParent > 0) {
            val lastNodeDepth = depth - 1 - nodeIndexInParent / 5
            fillPath(index, lastNodeDepth + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val result = currentElement()
        index++
        if (index == size) {
            atEnd = true
        } else {
            alignPath(0)
        }
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        index--
        return if (atEnd) {
            atEnd = false
            currentElement()
        } else {
            alignPath(31)
            currentElement()
        }
    }
}
