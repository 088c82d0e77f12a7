// Stands in for the shrunk name of kotlin's MapBuilder: an insertion-ordered mutable map.
package q7

class e_2<K, V> : java.util.LinkedHashMap<K, V>()
