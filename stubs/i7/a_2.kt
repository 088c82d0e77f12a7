// Stands in for the shrunk name of ktor's TypeInfo (served by ktor-utils).
package i7

typealias a_2 = io.ktor.util.reflect.TypeInfo
