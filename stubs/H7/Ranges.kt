// Stands in for shrunk kotlin stdlib range classes; they hand on to kotlin.ranges.
package H7

/** A closed range of floats (start a, end b). */
class d_2(@JvmField val a: Float, @JvmField val b: Float) : ClosedFloatingPointRange<Float> {
  override val start: Float get() = a
  override val endInclusive: Float get() = b
  override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

  /** isEmpty() */
  fun c(): Boolean = isEmpty()

  override fun toString(): String = "$a..$b"

  companion object {
    @JvmStatic fun d(first: Comparable<*>, second: Comparable<*>): Boolean = (first as Float) <= (second as Float)
  }
}

/** An int progression (first a, last b, step c). */
open class e_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int) : Iterable<Int> {
  override fun iterator(): Iterator<Int> = IntProgression.fromClosedRange(a, b, c).iterator()
  override fun toString(): String = if (c > 0) "$a..$b step $c" else "$a downTo $b step ${-c}"
}

/** An int range (first a, last b, step c). */
class g_2(a: Int, b: Int, c: Int) : e_2(a, b, c) {
  companion object {
    @JvmField val d = g_2(1, 0, 1)
  }
}

/** A long range (first a, last b). */
class i_2(@JvmField val a: Long, @JvmField val b: Long) : Iterable<Long> {
  fun isEmpty(): Boolean = a > b
  override fun iterator(): Iterator<Long> = LongRange(a, b).iterator()
  override fun toString(): String = "$a..$b"
}
