// Stands in for the shrunk Kotlin function types Function1 and Function2 under their own names.
package functions

interface UnaryCallback : (Any?) -> Unit

interface BinaryCallback : (Any?, Any?) -> Unit
