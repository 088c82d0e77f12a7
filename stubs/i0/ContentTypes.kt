// Stands in for Compose UI's autofill ContentType: the autofill hints it stands for.
package i0

interface l_2

class d_2(@JvmField val b: Set<String>) : l_2
