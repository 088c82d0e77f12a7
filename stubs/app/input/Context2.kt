// Stands in for a ktor pipeline context as a task sees it.
package app.input

open class Context2(@JvmField val subject: Any?)
