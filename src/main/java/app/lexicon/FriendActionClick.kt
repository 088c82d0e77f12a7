package app.lexicon

import app.client.ui.FriendRequestSender
import app.belrenia.ui.CallbackAdapter
import com.belrenia.client.R
import com.belrenia.client.ui.InstanceFriendsActivity

/**
 * With kind 0, screen, value and owner must be a FriendRequestSender, ProfileFriendRow and
 * ProfileFriendAction; otherwise a CatchState, RecordsOption and CallbackAdapter. Any other
 * pairing throws ClassCastException.
 */
class FriendActionClick(
    private val screen: Any,
    private val value: Any,
    private val owner: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val row = value as ProfileFriendRow
                val action = (owner as ProfileFriendAction).key
                val sender = screen as FriendRequestSender
                with(sender.activity) {
                    // With no app or no controller the click does nothing.
                    val ctrl = app?.adController ?: return@with
                    // Non-positive user ids never reach the controller.
                    if (row.userId <= 0L) return@with
                    if ("cancel" == action) {
                        ctrl.d(row.userId)
                        getString(R.string.instance_friends_status_cancelled, row.name)
                    } else if ("accept" == action) {
                        ctrl.x(row.userId, "accept")
                        getString(R.string.instance_friends_status_accepted, row.name)
                    } else if ("decline" == action) {
                        ctrl.x(row.userId, "decline")
                        getString(R.string.instance_friends_status_declined, row.name)
                    } else {
                        // Action keys other than the four known ones do nothing.
                        if ("block" != action) return@with
                        ctrl.x(row.userId, "block")
                        getString(R.string.instance_friends_status_blocked, row.name)
                    }
                }
            }
            else -> {
                val state = screen as CatchState
                val option = value as RecordsOption
                // The chosen option and its label are both stored on the state before the query is
                // applied.
                state.speciesHolder = option
                state.setLabel(option.label)
                (owner as CallbackAdapter).applySearchQuery()
            }
        }
    }
}
