// Stands in for WorkManager's content URI triggers: the URIs a job watches.
package w2

import android.net.Uri

class e_2(@JvmField val triggerForDescendants: Boolean, @JvmField val uri: Uri)

class f_2 {
    @JvmField
    val a: MutableSet<e_2> = LinkedHashSet()
}
