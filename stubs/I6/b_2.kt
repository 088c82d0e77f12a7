// Stands in for a shrunk ktor lambda: kind 27 formats a (name, value) pair as a form-encoded query part.
package I6

import java.net.URLEncoder

class b_2(@JvmField val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence {
        val pair = (item as? o7.i_2)?.toPair() ?: item as Pair<*, *>
        val name = URLEncoder.encode(pair.first.toString(), "UTF-8")
        val value = pair.second ?: return name
        return name + "=" + URLEncoder.encode(value.toString(), "UTF-8")
    }
}
