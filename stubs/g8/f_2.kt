// Stands in for the shrunk name of kotlinx.serialization.json's naming-strategy lookup of a descriptor.
package g8

object f_2 {
  /** The naming strategy the json applies to the descriptor; enums are never renamed. */
  @JvmStatic fun h(descriptor: c8.e_2, json: kotlinx.serialization.json.Json): kotlinx.serialization.json.JsonNamingStrategy? =
    if (descriptor.kind == c8.g_2.c) null else json.configuration.namingStrategy
}
