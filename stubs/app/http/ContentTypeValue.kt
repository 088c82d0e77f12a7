// Stands in for ktor's ContentType under its shrunk name: hands on to io.ktor.http.ContentType.
package app.http

import io.ktor.http.ContentType

class ContentTypeValue(@JvmField val type: ContentType) {
    override fun toString(): String = type.toString()

    companion object {
        @JvmField
        val DEFAULT = ContentTypeValue(ContentType.Any)
    }
}

/** ktor's HttpHeaders.UnsafeHeadersList. */
object HeaderNames {
    @JvmField
    val unsafeList: List<String> = io.ktor.http.HttpHeaders.UnsafeHeadersList
}
