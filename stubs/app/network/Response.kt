// Stands in for a ktor response as a task sees it.
package app.network

open class Response(@JvmField val status: Int)
