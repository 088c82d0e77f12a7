// Stands in for a ktor request as a task sees it.
package app.network

open class Request(@JvmField val url: String)
