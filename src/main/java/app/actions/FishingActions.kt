package app.actions

import app.lexicon.FishingEventDialogAction
import app.lexicon.ListItemClickAction
import app.lexicon.RowItemClickAction
import com.belrenia.client.ui.FishingEventsActivity

/**
 * Clicks of the fishing events screen, with the screen in [a]: the weekly fish badge, the target
 * fish link, the competition action button, a reward place or one of its items, an item of my
 * reward and a leaderboard row.
 */
class FishingActions(@JvmField val a: FishingEventsActivity) {
    fun onHeaderBadgeClick() {
        FishingEventDialogAction(this, 1).invoke()
    }

    fun onLinkClick() {
        FishingEventDialogAction(this, 2).invoke()
    }

    fun onActionButtonClick() {
        FishingEventDialogAction(this, 0).invoke()
    }

    fun onPrizeClick(index: Int) {
        ListItemClickAction(this, index, 0).invoke()
    }

    fun onPrizeItemClick(index: Int, itemIndex: Int) {
        RowItemClickAction(this, index, itemIndex).invoke()
    }

    fun onSummaryItemClick(index: Int) {
        ListItemClickAction(this, index, 1).invoke()
    }

    fun onStandingClick(index: Int) {
        ListItemClickAction(this, index, 2).invoke()
    }
}
