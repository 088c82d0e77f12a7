/*
 * Immutable list of at most 32 elements held in one flat array, where each single-element change
 * copies the array into a new list and leaves this one untouched. Growing past 32 hands off to
 * PersistentVectorNode, with the full array as the root and a new 32-slot tail. Bulk adds past
 * that limit go through a PersistentListBuilder seeded with this array. EMPTY_LIST is returned
 * whenever a removal leaves no elements.
 */
package app.persistent

import app.util.CommonUtils

class SmallPersistentList(elements: Array<Any?>) : PersistentList<Any?>() {
    val elements: Array<Any?> = elements

    override fun get(index: Int): Any? {
        CommonUtils.checkIndex(index, size)
        return elements[index]
    }

    override fun set(index: Int, element: Any?): PersistentList<Any?> {
        CommonUtils.checkIndex(index, size)
        val newElements = elements.copyOf(elements.size)
        newElements[index] = element
        return SmallPersistentList(newElements)
    }

    override fun add(element: Any?): PersistentList<Any?> {
        // Below 32, the element is appended by copying into an array one slot longer; for example,
        // size 5 gives a six-slot array with the new element at index 5.
        if (elements.size < 32) {
            val newElements = elements.copyOf(elements.size + 1)
            newElements[elements.size] = element
            return SmallPersistentList(newElements)
        } else {
            // When the array is full at 32, it becomes the node's root unchanged, the new element
            // sits alone at tail slot 0, and the size becomes 33.
            val newElements = arrayOfNulls<Any?>(32)
            newElements[0] = element
            return PersistentVectorNode(elements, newElements, elements.size + 1, 0)
        }
    }

    override fun add(index: Int, element: Any?): PersistentList<Any?> {
        CommonUtils.checkPositionIndex(index, size)
        // Inserting at size is a plain append, so this reuses add(element) and its overflow
        // handling.
        if (index == size) {
            return add(element)
        }
        if (elements.size < 32) {
            // Insert directly into array
            val newElements = arrayOfNulls<Any?>(elements.size + 1)
            elements.copyInto(newElements, endIndex = index)
            elements.copyInto(
                newElements,
                index + 1,
                index,
                elements.size
            )
            newElements[index] = element
            return SmallPersistentList(newElements)
        } else {
            // Move last element to the tail
            val newElements = elements.copyOf(elements.size)
            // In the full case, slots from index through 30 shift right by one; for example, index
            // 10 moves slots 10..30 to 11..31 and pushes the old slot 31 out of the root.
            elements.copyInto(
                newElements,
                index + 1,
                index,
                elements.size - 1
            )
            newElements[index] = element
            // The displaced last element starts the new tail, so the size goes from 32 to 33.
            val lastElement = elements[31]
            val newNode = arrayOfNulls<Any?>(32)
            newNode[0] = lastElement
            return PersistentVectorNode(newElements, newNode, size + 1, 0)
        }
    }

    override fun addAll(elements_: Collection<Any?>): PersistentList<Any?> {
        // Everything fits in one array when the combined count is at most 32, as with 20 plus 12;
        // 20 plus 13 goes through the builder instead.
        if (elements.size + elements_.size <= 32) {
           val newElements = elements.copyOf(elements.size + elements_.size)
            var index = elements.size
            for (element in elements_) {
                newElements[index++] = element
            }
            return SmallPersistentList(newElements)
        } else {
            val builder: PersistentListBuilder<Any?> = builder()
            builder.addAll(elements_)
            return builder.build()
        }
    }

    override fun builder()= PersistentListBuilder(this,null, elements,0)

    override fun removeAt(index: Int): PersistentList<Any?> {
        CommonUtils.checkIndex(index, size)
        // Removing the only element leaves nothing, so the shared empty list is returned rather
        // than a zero-length copy.
        if (elements.size == 1) {
            return EMPTY_LIST
        }
        val newElements = elements.copyOf(elements.size - 1)
        // Slots after index shift left by one into an array one shorter, which overwrites the
        // removed slot.
        elements.copyInto(
            newElements,
            index,
            index + 1,
            elements.size
        )
        return SmallPersistentList(newElements)
    }

    override fun removeAll(predicate: Predicate2<Any?>): PersistentList<Any?> {
        var newElements = elements
        // foundNull turns true at the first match, and only then is the array copied; each later
        // survivor is compacted down starting from that match's position.
        var foundNull = false
        // Stays at the full size while nothing matches the predicate
        var insertIndex = elements.size
        for (i in elements.indices) {
            val element = elements[i]
            if (!predicate(element)) {
                if (foundNull) {
                    newElements[insertIndex++] = element
                }
            } else if (!foundNull) {
                foundNull = true
                newElements = elements.copyOf(elements.size)
                insertIndex = i
            }
        }
        if (insertIndex == elements.size) {
            return this
        }
        if (insertIndex == 0) {
            return EMPTY_LIST
        }
        // For example, removing b from [a,b,c,d] sets insertIndex to 1, then c and d land in slots
        // 1 and 2, so the range 0..3 yields [a,c,d].
        return SmallPersistentList(newElements.copyOfRange(0, insertIndex))
    }

    override val size: Int get() = elements.size

    override fun indexOf(element: Any?) = elements.indexOf(
        element
    )

    override fun lastIndexOf(element: Any?): Int {
        // The scan runs from the last slot backwards, and null gets its own branch so that equals
        // is only called on a non-null argument.
        if (element == null) {
            for (i in elements.indices.reversed()) {
                if (elements[i] == null) {
                    return i
                }
            }
            return -1
        } else {
            for (i in elements.indices.reversed()) {
                if (element == elements[i]) {
                    return i
                }
            }
            return -1
        }
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        CommonUtils.checkPositionIndex(index, size)
        // The iterator reads this array directly, from the checked start index up to the list
        // size.
        return PersistentListIterator<Any?>(
            elements,
            index,
            elements.size
        )
    }

    companion object {
        val EMPTY_LIST = SmallPersistentList(arrayOf<Any?>())
    }
}
