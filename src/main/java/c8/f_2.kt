/*
 * Turns a filled a_2 builder into fixed arrays and answers lookups by element index or by name.
 * The constructor copies the builder's names, annotation lists and flags into its own collections,
 * so later appends to the builder do not show up here. It also builds a name-to-index map.
 * Equality and the cached hash start from the serial name and type parameters, and equals also
 * walks the first c elements.
 */
package c8

import e8.P_2
import e8.k

import java.util.Arrays
import java.util.HashSet

class f_2(
    serialName: String,
    @JvmField val b: Y3.h_2,
    @JvmField val c: Int,
    typeParameters: List<e_2>,
    builder: a_2
) : e_2, k {

    @JvmField val a: String = serialName
    @JvmField val d: HashSet<String> = builder.b.toHashSet()
    @JvmField val e: Array<String> = builder.b.toTypedArray()
    @JvmField val f: Array<e_2> = P_2.c(builder.d)
    @JvmField val g: Array<List<Annotation>> = builder.e.toTypedArray()
    @JvmField val h: BooleanArray = builder.f.toBooleanArray()
    /**
     * Maps each name to its position, e.g. names [x, y] give {x=0, y=1}.
     */
    @JvmField val i: Map<String, Int> = e.withIndex().map { it.value to it.index }.toMap()
    @JvmField val j: Array<e_2> = P_2.c(typeParameters)
    // Hash code is computed once, from the serial name and the type parameters.
    @JvmField val k: Lazy<Int> = lazy { 31 * a.hashCode() + j.contentHashCode() }

    override val annotations: List<Annotation> get() = emptyList()

    override fun a(): String = a
    override fun b(): Set<String> = d
    /**
     * A name absent from i yields -3 instead of throwing.
     */
    override fun d(name: String): Int = i[name] ?: -3
    override fun e(): Int = c
    override fun f(index: Int): String = e[index]
    override fun g(index: Int): List<Annotation> = g[index]
    override val kind: Y3.h_2 get() = b
    override fun h(index: Int): e_2 = f[index]
    override fun i(index: Int): Boolean = h[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is f_2) return false
        if (a != other.a()) return false
        if (!Arrays.equals(j, other.j)) return false
        if (other.e() != c) return false
        // Elements are compared only by their a() value and kind; annotations and flags play no
        // part in equality.
        for (index in 0 until c) {
            if (f[index].a() != other.h(index).a() ||
                f[index].kind != other.h(index).kind
            ) {
                return false
            }
        }
        return true
    }

    /**
     * The lazy value is computed on the first call and reused afterwards.
     */
    override fun hashCode(): Int = k.value

    override fun toString(): String = P_2.f(this)
}
