/*
 * Collects per-element names, descriptors, annotation lists and false flags for one serial name in
 * parallel lists. The static a call appends to all four at the same index, so index n in b, d, e
 * and f describes the same element.
 */
package c8

import f8.n_2

import java.util.ArrayList
import java.util.HashSet

class a_2(serialName: String) {

    @JvmField val a: String = serialName
    @JvmField val b = ArrayList<String>()
    @JvmField val c = HashSet<String>()
    @JvmField val d = ArrayList<n_2>()
    @JvmField val e = ArrayList<List<Annotation>>()
    @JvmField val f = ArrayList<Boolean>()

    companion object {
        @JvmStatic
        fun a(builder: a_2, name: String, descriptor: n_2) {
            val annotations = emptyList<Annotation>()
            // require throws before any list is appended, so a duplicate name leaves b, d, e and f
            // aligned.
            require(builder.c.add(name)) {
                "Element with name '$name' is already registered in ${builder.a}"
            }
            builder.b.add(name)
            builder.d.add(descriptor)
            builder.e.add(annotations)
            builder.f.add(false)
        }
    }
}
