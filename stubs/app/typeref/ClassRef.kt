// Stands in for a KClass reference of a serializable class.
package app.typeref

class ClassRef(@JvmField val javaClass: Class<*>)
