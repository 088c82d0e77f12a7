// Stands in for shrunk kotlinx.serialization descriptor names (SerialDescriptor and its kinds).
package c8

/** A serial descriptor under its shrunk member names. */
interface e_2 {
  val annotations: List<Annotation> get() = emptyList()
  val kind: Any?
  /** serialName */
  fun a(): String
  /** isNullable */
  fun c(): Boolean = false
  /** getElementIndex(name) */
  fun d(name: String): Int
  /** elementsCount */
  fun e(): Int
  /** getElementName(index) */
  fun f(index: Int): String
  /** getElementAnnotations(index) */
  fun g(index: Int): List<Annotation>
  /** getElementDescriptor(index) */
  fun h(index: Int): e_2
  /** isElementOptional(index) */
  fun i(index: Int): Boolean
}

/** SerialKind.ENUM under its shrunk name. */
class g_2 private constructor(private val name: String) {
  override fun toString(): String = name
  companion object {
    @JvmField val c = g_2("ENUM")
  }
}

/** The primitive and structure kinds under their shrunk name. */
class h_2 private constructor(private val name: String) {
  override fun toString(): String = name
  companion object {
    @JvmField val e = h_2("STRING")
  }
}
