// Stands in for ktor's HttpMessage: something that carries headers.
package app.http.message

import io.ktor.http.Headers

interface HeaderCarrier {
    fun headerTable(): Headers
}
