// Stands in for the shrunk name of ktor's BadContentTypeFormatException style errors.
package Y6

class u_2(message: String) : IllegalStateException(message)
