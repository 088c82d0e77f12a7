// Stands in for shrunk kotlinx.serialization names: the deserialization strategy and SerializationException.
package a8

/** A deserialization strategy: c() is its descriptor, b(decoder) reads a value. */
interface a_2<T> {
  fun c(): c8.e_2
  fun b(decoder: d8.b_2): T
}

class c_2(message: String?) : kotlinx.serialization.SerializationException(message)
