// Stands in for the shrunk name of ktor's ContentType: m(name) reads a parameter.
package Y6

class f_2(@JvmField val contentType: io.ktor.http.ContentType) {
  fun m(name: String): String? = contentType.parameter(name)
}
