/*
 * Runs one records-screen action, chosen by kind, when invoked with no arguments. Paging kinds
 * move the session's count in steps of 20 starting from 1, build an entry for the current user and
 * request that page. The other kinds pass a fixed search text, flag or category to the host, or
 * apply its search query.
 */
package app.lexicon

import app.belrenia.ui.CallbackAdapter
import com.belrenia.client.ui.RecordsActivity
import kotlin.math.max

/**
 * Kinds 0, 4, 6 and 7 cast host.target to RecordsActivity and throw a ClassCastException for any
 * other target; any kind outside 0 to 10 sets the search text to "global".
 */
class RecordsClickAction(private val host: CallbackAdapter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> with(host.target as RecordsActivity) {
                val s = session
                val uid = currentUserId()
                // Step one page (20 entries) back, never below the first entry
                val entry = if (s.getCount() <= 1) null else {
                    // Example: a count of 45 becomes 25, and a count of 15 becomes 1.
                    s.setCount(max(1, s.getCount() - 20))
                    s.createEntry(uid)
                }
                if (entry != null) requestRecordsPage(entry)
            }
            1 -> host.setSearchText("own")
            2 -> host.setFlag(false)
            3 -> host.setFlag(true)
            4 -> with(host.target as RecordsActivity) {
                val uid = currentUserId()
                with(session) {
                    setLabel("")
                    speciesHolder = null
                    // Only the count that matches the current mode is reset to -1; the page then
                    // restarts at count 1 with toggled cleared.
                    if (getMode() == "fish") fishCount.value = -1
                    if (getMode() == "water") waterCount.value = -1
                    setCount(1)
                    toggled.value = false
                    requestRecordsPage(createEntry(uid))
                }
            }
            5 -> host.applySearchQuery()
            6 -> with(host.target as RecordsActivity) {
                val s = session
                val uid = currentUserId()
                // No request is made when the count is already 1.
                val entry = if (s.getCount() == 1) null else {
                    s.setCount(1)
                    s.createEntry(uid)
                }
                if (entry != null) requestRecordsPage(entry)
            }
            7 -> with(host.target as RecordsActivity) {
                val uid = currentUserId()
                val s = session
                // Moves forward only while hasNextPage is true; for example, a count of 21 becomes
                // 41.
                val entry = if (!s.hasNextPage.value) null else {
                    s.setCount(s.getCount() + 20)
                    s.createEntry(uid)
                }
                if (entry != null) requestRecordsPage(entry)
            }
            8 -> host.setSelectedCategory("belrenia")
            9 -> host.setSelectedCategory("fish")
            10 -> host.setSelectedCategory("water")
            else -> host.setSearchText("global")
        }
    }
}
