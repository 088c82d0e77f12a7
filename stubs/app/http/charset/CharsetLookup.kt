// Stands in for ktor's ContentType.charset(): the charset parameter of a content type, or null.
package app.http.charset

import app.http.ContentTypeValue
import io.ktor.http.charset
import java.nio.charset.Charset

object CharsetLookup {
    @JvmStatic
    fun charsetOf(contentType: ContentTypeValue): Charset? = contentType.type.charset()
}
