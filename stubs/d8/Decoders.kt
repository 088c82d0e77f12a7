// Stands in for shrunk kotlinx.serialization decoder interfaces (Decoder, CompositeDecoder).
package d8

import c8.e_2

/** Decoder under its shrunk member names. */
interface b_2 {
  /**
   * Unlike kotlinx.serialization's Decoder, this interface declares no decodeNull or
   * serializersModule.
   */
  fun a(): Boolean
  fun x(): Byte
  fun B(): Short
  fun f(): Int
  fun l(): Long
  fun C(): Float
  fun D(): Double
  fun b(): Char
  fun h(): String
  fun n(enumDescriptor: e_2): Int
  fun d(descriptor: e_2): b_2
  fun i(descriptor: e_2): a_2
  fun q(): Boolean
  /** decodeSerializableValue */
  fun <T> o(deserializer: a8.a_2<T>): T = deserializer.b(this)
}

/** CompositeDecoder under its shrunk member names. */
interface a_2 {
  /**
   * Unlike CompositeDecoder, declares no decodeElementIndex or serializersModule.
   */
  fun m(descriptor: e_2)
  fun e(descriptor: e_2, index: Int): Boolean
  fun s(descriptor: e_2, index: Int): Byte
  fun r(descriptor: e_2, index: Int): Short
  fun E(descriptor: e_2, index: Int): Int
  fun g(descriptor: e_2, index: Int): Long
  fun t(descriptor: e_2, index: Int): Float
  fun z(descriptor: e_2, index: Int): Double
  fun F(descriptor: e_2, index: Int): Char
  fun w(descriptor: e_2, index: Int): String
  fun <T> A(descriptor: e_2, index: Int, deserializer: a8.a_2<T>, previousValue: T?): T
  fun <T : Any> y(descriptor: e_2, index: Int, deserializer: a8.a_2<T?>, previousValue: T?): T?
  fun p(descriptor: e_2, index: Int): b_2
}
