// Stands in for ktor's HttpMessageBuilder: a request being built, with its headers.
package app.http.request

import io.ktor.http.HeadersBuilder

class HttpRequest {
    @JvmField
    val headers = HeadersBuilder()
}
