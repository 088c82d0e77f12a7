// Stands in for the shrunk name of ktor's Url: g is its protocol (Protocol, name a), e the whole
// url string.
package Y6

class D_2(@JvmField val g: Protocol, @JvmField val e: String)
