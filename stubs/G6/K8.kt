// Stands in for ktor's Parameters (shrunk): a the values by name, a() the entries.
package G6

class K8(@JvmField val a: Map<String, List<String>>) {
    fun a(): Set<Map.Entry<String, List<String>>> = a.entries
}
