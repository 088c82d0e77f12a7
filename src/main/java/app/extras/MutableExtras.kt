/*
 * Builds an extras object seeded with a copy of another's entries.
 */
package app.extras

class MutableExtras(initialExtras: b_2) : b_2() {
    init {
        a.putAll(initialExtras.a)
    }
    constructor(i: Int): this(a_2.b)
}
