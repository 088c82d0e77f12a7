// Stands in for shrunk kotlinx.serialization internal names (descriptor helpers, enum descriptors).
package e8

import c8.e_2

typealias V_2 = e_2

/** CachedNames: the set of element names. */
interface k {
  fun b(): Set<String>
}

object P_2 {
  /** compactArray */
  @JvmStatic fun c(list: List<e_2>?): Array<e_2> = if (list.isNullOrEmpty()) emptyArray() else list.toTypedArray()

  /** toStringImpl */
  @JvmStatic fun f(descriptor: e_2): String =
    (0 until descriptor.e()).joinToString(", ", descriptor.a() + "(", ")") { descriptor.f(it) + ": " + descriptor.h(it).a() }
}

/** A descriptor whose elements are added one by one (names in e, optional flags in f). */
open class S_2(private val serialName: String, private val count: Int) : e_2, k {
  @JvmField val e: Array<String?> = arrayOfNulls(count)
  @JvmField val f: BooleanArray = BooleanArray(count)
  private var added = -1
  private val children = ArrayList<e_2>()

  /** addElement(name, isOptional) */
  fun j(name: String, optional: Boolean) {
    added++
    e[added] = name
    f[added] = optional
  }

  override val kind: Any? get() = null
  override fun a(): String = serialName
  override fun b(): Set<String> = e.filterNotNull().toSet()
  override fun d(name: String): Int = e.indexOf(name).let { if (it < 0) -3 else it }
  override fun e(): Int = count
  override fun f(index: Int): String = e[index]!!
  override fun g(index: Int): List<Annotation> = emptyList()
  override fun h(index: Int): e_2 = children.getOrNull(index) ?: this
  override fun i(index: Int): Boolean = f[index]
  override fun toString(): String = P_2.f(this)
}

/** The descriptor of an enum: one element per value. */
class u_2(serialName: String, count: Int) : S_2(serialName, count) {
  override val kind: Any? get() = c8.g_2.c
}

/** The serializer of an enum; a holds its values. */
class v_2(@JvmField val a: Array<out Enum<*>>)
