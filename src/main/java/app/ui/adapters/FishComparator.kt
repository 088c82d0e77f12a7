package app.ui.adapters

import app.client.ui.FishItem
import com.belrenia.client.ui.FishLexiconActivity

/**
 * Orders the lexicon fish (kind 2): by species label, so a species' fish sit together, then by
 * name ignoring case, then by id.
 */
class FishComparator(val activity: FishLexiconActivity, val kind: Int) : Comparator<FishItem> {
    override fun compare(a: FishItem, b: FishItem): Int {
        val bySpecies = activity.getFishDisplayName(a).compareTo(activity.getFishDisplayName(b), ignoreCase = true)
        if (bySpecies != 0) return bySpecies
        val byName = a.labelName.compareTo(b.labelName, ignoreCase = true)
        if (byName != 0) return byName
        return a.id.compareTo(b.id)
    }
}
