// Stands in for the shrunk name of ktor's HttpClientConfig (served by ktor-client-core).
package I6

typealias j<T> = io.ktor.client.HttpClientConfig<T>
