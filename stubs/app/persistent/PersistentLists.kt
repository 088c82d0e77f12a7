// Stands in for kotlinx.collections.immutable's persistent list internals (base list, vector, builder, iterators).
package app.persistent

/** A predicate over list elements. */
typealias Predicate2<E> = (E) -> Boolean

/** A list whose changes return new lists and leave this one as it is. */
abstract class PersistentList<E> : AbstractList<E>() {
    abstract fun set(index: Int, element: E): PersistentList<E>
    abstract fun add(element: E): PersistentList<E>
    abstract fun add(index: Int, element: E): PersistentList<E>
    abstract fun addAll(elements: Collection<E>): PersistentList<E>
    abstract fun builder(): PersistentListBuilder<E>
    abstract fun removeAt(index: Int): PersistentList<E>
    abstract fun removeAll(predicate: Predicate2<E>): PersistentList<E>
}

/** A persistent list of more than 32 elements: a trie root with its shift and a tail, read as one array. */
class PersistentVectorNode(root: Array<Any?>, tail: Array<Any?>, override val size: Int, rootShift: Int) : PersistentList<Any?>() {
    private val elements: Array<Any?> = flatten(root, tail, size, rootShift)

    private constructor(elements: Array<Any?>) : this(elements, arrayOf(), elements.size, -1)

    override fun get(index: Int): Any? = elements[index]
    override fun set(index: Int, element: Any?): PersistentList<Any?> = of(elements.copyOf().also { it[index] = element })
    override fun add(element: Any?): PersistentList<Any?> = of(elements.copyOf(size + 1).also { it[size] = element })
    override fun add(index: Int, element: Any?): PersistentList<Any?> = of((elements.toMutableList().also { it.add(index, element) }).toTypedArray())
    override fun addAll(elements: Collection<Any?>): PersistentList<Any?> = of((this.elements.asList() + elements).toTypedArray())
    override fun builder(): PersistentListBuilder<Any?> = PersistentListBuilder(this, null, elements, 0)
    override fun removeAt(index: Int): PersistentList<Any?> = of((elements.toMutableList().also { it.removeAt(index) }).toTypedArray())
    override fun removeAll(predicate: Predicate2<Any?>): PersistentList<Any?> = of(elements.filterNot(predicate).toTypedArray())

    companion object {
        /** A small list up to 32 elements, a vector beyond. */
        fun of(elements: Array<Any?>): PersistentList<Any?> =
            if (elements.size <= 32) SmallPersistentList(elements) else PersistentVectorNode(elements)

        private fun flatten(root: Array<Any?>, tail: Array<Any?>, size: Int, rootShift: Int): Array<Any?> {
            if (rootShift < 0) return root
            val out = ArrayList<Any?>(size)
            fun walk(node: Array<Any?>, shift: Int) {
                if (shift == 0) {
                    for (e in node) if (out.size < size) out.add(e)
                } else {
                    for (child in node) if (child != null) walk(child as Array<Any?>, shift - 5)
                }
            }
            walk(root, rootShift)
            for (e in tail) if (out.size < size) out.add(e)
            return out.toTypedArray()
        }
    }
}

/** A mutable builder over a persistent list; build() gives the persistent list of its elements. */
class PersistentListBuilder<E>(list: PersistentList<E>, root: Array<Any?>?, tail: Array<Any?>, rootShift: Int) : java.util.ArrayList<E>(list) {
    fun build(): PersistentList<E> = PersistentVectorNode.of((this as java.util.ArrayList<Any?>).toTypedArray()) as PersistentList<E>
}

/** An iterator over the first size elements of an array. */
open class PersistentListIterator<E>(private val elements: Array<Any?>, index: Int, size: Int) : TrieIteratorBase(index, size) {
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return elements[index++] as E
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return elements[--index] as E
    }
}

/** The position part of the persistent list iterators. */
abstract class TrieIteratorBase(@JvmField var index: Int, @JvmField var size: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < size
    override fun hasPrevious(): Boolean = index > 0
    override fun nextIndex(): Int = index
    override fun previousIndex(): Int = index - 1
}
