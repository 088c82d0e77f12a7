package app.lexicon

// The lexicon screens name the same rows, states and actions in several ways; these are the names
// they share.

/** The records screen state. */
typealias RecordsViewModel = CatchState

/** The waters and spots list state. */
typealias ListViewModel = LoginFormState

/** A friends section of the profile: title, empty text and its rows. */
typealias FriendSection = ProfileFriendSection

/** One friend or request row with its actions. */
typealias SectionGroup = ProfileFriendRow

/** One action of a friend row. */
typealias SectionEntry = ProfileFriendAction

/** Sets the toggle state at an index of a list of states. */
typealias ListItemAction = ImageBinder

/** A tap on a chip: its key goes to the callback while the chip is enabled. */
fun ToggleOptionClick(option: InkChip, onToggle: (String) -> Unit): () -> Unit = { PageSelectionAction(option, onToggle).invoke() }

/** The profile's tab, subscription, gender, privacy, tutorial and delete actions. */
fun BonusFormAction(callbacks: app.client.ui.SupporterGenderSetter, kind: Int): () -> Unit = { ProfileTabAction(callbacks, kind).invoke() }

/** A counted row of a form panel. */
typealias PanelRow = FeedRowUi

/** A switchable option row. */
typealias OptionItem = TentToggle

/** A button of a dialog or sheet: icon, key and label. */
data class ItemInfoAction(@JvmField val icon: Int, @JvmField val key: String, @JvmField val label: String)

/** A switch of the instance setup sheet: key, label, whether it is on, whether it can change. */
data class TentToggle(val key: String, val label: String, val checked: Boolean, val enabled: Boolean)

/** A catch the picker lists: its image, water, labels and marks. */
data class RecordEntry(
    val label: String,
    val title: String,
    val tag: String,
    val imageName: String,
    val waterId: Int,
    val selected: Boolean,
    val highlighted: Boolean,
    val locked: Boolean,
)

/** An option tile of the catch picker. */
data class RecordOption(val key: String, val label: String, val selected: Boolean)

/** One label and value line of a detail card; a row with an action can be tapped. */
data class DetailEntry(val label: String, val value: String, val action: (() -> Unit)? = null)

/** One label and value line with an optional icon name. */
data class InfoRow(val icon: String, val label: String, val value: String)

/** One entry of a sheet list. */
data class SheetItem(val key: String, val label: String, val enabled: Boolean)

/** One entry of an option panel. */
data class OptionEntry(val key: String, val title: String, val subtitle: String, val enabled: Boolean)

/** One haul of a haul list. */
data class HaulEntry(val id: String, val title: String, val detail: String, val imageUrl: String)

/** One tile of an entry grid. */
data class TileEntry(val key: String, val label: String, val imageUrl: String)

/** A friend request with the icon shown for it. */
data class FriendRequestEntry(val userId: Long, val name: String, val icon: String)

/**
 * A fishing place of an instance: the place number (entryId), the label resource shown while it is
 * empty, its label, its key ("place:<instanceId>:<place>") and whether it is free.
 */
data class LexiconEntry(@JvmField val entryId: Int, @JvmField val slot: Int, @JvmField val label: String, @JvmField val key: String, @JvmField val empty: Boolean)

/** An instance of a spot with its places (as InstanceRowUi, with LexiconEntry places). */
data class LexiconGroup(
    val title: String,
    val hint: String,
    val background: Int,
    val imageUrl: String,
    val maxPlaces: Int,
    val tent: Boolean,
    val spinningAllowed: Boolean,
    val tourAllowed: Boolean,
    val entries: List<LexiconEntry?>,
)

/** A labelled choice; the label is what gets reported. */
data class Descriptor(val key: String, val label: String)

/** A labelled option; the label is what gets reported. */
data class LabeledOption(val key: String, val label: String)

/** The bonus item dialog's state, as the option cards read it. */
typealias SpearItem = CatchState

/** A message with a link shown in a card. */
data class WarpRune(val text: String, val url: String)

/** The bonus word cloud of a card: its words and the one picked. */
data class WordCloudBonusConfig(val words: List<String>, val picked: String)

/** One user ranking request: focus user (0 for none), search text and first rank. */
data class UserRankingQuery(@JvmField val focusUserId: Long, @JvmField val search: String, @JvmField val start: Int)

/** The content type of a lazy list item: the kind of list and its row. */
class ItemContentType(private val kind: Int, private val rows: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}

/** What an item offers in an upgrade card: its use key, label, whether it is available and whether it may be used while an option is chosen. */
data class ItemDetails(val use: String, val label: String, val available: Boolean, val allowedWithSelection: Boolean)

/** The sheet of a haul option picker. */
typealias SheetState = HaulFilterState
