// Stands in for shrunk kotlin stdlib names of package o7 that are used as Kotlin types only.
package o7

typealias h_2 = kotlin.LazyThreadSafetyMode
