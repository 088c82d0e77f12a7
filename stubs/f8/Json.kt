// Stands in for shrunk kotlinx.serialization.json names; each hands on to the served json library.
package f8

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

typealias j = JsonElement
typealias w_2 = JsonObject
typealias A_2 = JsonPrimitive
typealias c_2 = kotlinx.serialization.json.Json
typealias s_2 = kotlinx.serialization.json.JsonNames
typealias n_2 = c8.e_2

/** The JsonObject serializer. */
object y_2 {
  @JvmField val a: KSerializer<JsonObject> = JsonObject.serializer()
}
