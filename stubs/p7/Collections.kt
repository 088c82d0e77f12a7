// Stands in for shrunk kotlin stdlib collection helpers (CollectionsKt, MapsKt); each hands on to the stdlib.
package p7

object m_2 {
  /** last() */
  @JvmStatic fun a0(list: List<*>): Any? = list.last()

  /** firstOrNull() */
  @JvmStatic fun b0(list: List<*>): Any? = list.firstOrNull()

  /** joinTo(buffer, separator, transform) */
  @JvmStatic fun e0(items: Iterable<*>, buffer: Appendable, separator: CharSequence, transform: Function1<Any?, Any?>?, mask: Int): Appendable =
    items.joinTo(buffer, separator, transform = transform?.let { t -> { item: Any? -> t(item) as CharSequence } })

  /** joinToString(separator, prefix, postfix, transform) */
  @JvmStatic fun f0(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<Any?, Any?>?, mask: Int): String =
    items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform?.let { t -> { item: Any? -> t(item) as CharSequence } })

  /** toMutableList() */
  @JvmStatic fun u0(items: Collection<*>): MutableList<Any?> = items.toMutableList()
}

object n_2 {
  /** collectionSizeOrDefault */
  @JvmStatic fun U(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object r_2 {
  /** Adds every element of [elements] to [destination]. */
  @JvmStatic fun W(elements: Iterable<*>, destination: MutableCollection<Any?>): Boolean = destination.addAll(elements)
}

object y_2 {
  /** build() of a map builder */
  @JvmStatic fun <K, V> D(builder: q7.e_2<K, V>): q7.e_2<K, V> = builder

  /** createMapBuilder() */
  @JvmStatic fun <K, V> E(): q7.e_2<K, V> = q7.e_2()

  /** getValue(key) */
  @JvmStatic fun F(key: Any?, map: Map<*, *>): Any? = (map as Map<Any?, Any?>).getValue(key)

  /** mapOf(pair) */
  @JvmStatic fun I(pair: o7.i_2): Map<Any?, Any?> = mapOf(pair.toPair())

  /** mapOf(vararg pairs) */
  @JvmStatic fun J(vararg pairs: o7.i_2): Map<Any?, Any?> = mapOf(*pairs.map { it.toPair() }.toTypedArray())

  /** plus(map) */
  @JvmStatic fun L(first: Map<*, *>, second: Map<*, *>): Map<Any?, Any?> = (first as Map<Any?, Any?>) + (second as Map<Any?, Any?>)
}
