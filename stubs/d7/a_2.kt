// Stands in for the shrunk name of ktor's AttributeKey (served by ktor-utils).
package d7

typealias a_2<T> = io.ktor.util.AttributeKey<T>
