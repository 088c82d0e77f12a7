package app.lexicon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Screen states of the lexicon screens. Every field is its own snapshot state, so a write
// recomposes only the readers of that field.

/**
 * The profile settings sections (BonusFormContent) read the profile screen's state under their
 * own names: supporter and gender, privacy, tutorial and account.
 */
@Suppress("UNCHECKED_CAST")
class BonusFormState(val home: HomeState) {
    private fun <T> text(state: V.f0_2<*>): V.f0_2<T> = state as V.f0_2<T>

    // Supporter section: status, subscription button, gender choice for supporters.
    val nameText: V.f0_2<String> get() = text(home.statusText)
    val emailText: V.f0_2<String> get() = text(home.tagText)
    val phoneText: V.f0_2<Boolean> get() = text(home.isVerified)
    val addressText: V.f0_2<String> get() = text(home.descriptionText)
    val cityText: V.f0_2<String> get() = text(home.noteText)
    val undefinedGenderText: V.f0_2<String> get() = text(home.remarkText)
    val maleText: V.f0_2<String> get() = text(home.commentText)
    val femaleText: V.f0_2<String> get() = text(home.reviewText)
    val selectedGender: V.f0_2<String> get() = text(home.errorText)

    // Privacy section.
    val titleText: V.f0_2<String> get() = text(home.reportText)
    val sortText: V.f0_2<String> get() = text(home.copyText)
    val filterText: V.f0_2<String> get() = text(home.noticeText)

    // Tutorial section: the switch, the journey status and its two actions.
    val hintText: V.f0_2<String> get() = text(home.sortText)
    val captionText: V.f0_2<String> get() = text(home.searchText)
    val isEnabled: V.f0_2<String> get() = text(home.filterText)
    val isSelected: V.f0_2<Boolean> get() = text(home.isEnabled)
    val searchText: V.f0_2<String> get() = text(home.pageText)
    val pageText: V.f0_2<String> get() = text(home.sectionText)
    val sectionText: V.f0_2<String> get() = text(home.actionText)
    val isDefault: V.f0_2<Boolean> get() = text(home.isSelected)
    val actionText: V.f0_2<String> get() = text(home.badgeText)

    // Account section.
    val valueText: V.f0_2<String> get() = text(home.valueText)
    val versionText: V.f0_2<String> get() = text(home.versionText)
    val settingsActionText: V.f0_2<String> get() = text(home.shareText)
    val settingsActionSelected: V.f0_2<Boolean> get() = text(home.isDefault)
}

/** The title block of a list screen. */
class HeaderState {
    val title = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val icon = mutableStateOf(0)
    val labelText: MutableState<Any?> = mutableStateOf("")

    fun setTitle(value: String) {
        title.value = value
        labelText.value = value
    }
}

/** A haul list: the selected haul id and the index the list scrolls to. */
class HaulListState {
    val selectedId = mutableStateOf("")
    val scrollTarget = mutableStateOf(-1)
}

/** An option panel: the label every option row shows. */
class OptionPanelState {
    val label = mutableStateOf("")
}

/** The score, xp and money chips of a profile card. */
class ExerciseFormState {
    val valueText: MutableState<Any?> = mutableStateOf("")
    val enabledText: MutableState<Any?> = mutableStateOf("")
    val errorText: MutableState<Any?> = mutableStateOf("")
}

/** A text being edited: its title, text and hint. */
class EditorState {
    val title = mutableStateOf("")
    val text = mutableStateOf("")
    val hint = mutableStateOf("")
}

/** A picker dialog's footer: its two button labels and icons, and the key it confirms. */
class OAuthResult {
    val key = mutableStateOf("")
    val dismissText = mutableStateOf("")
    val confirmText = mutableStateOf("")
    val dismissIcon = mutableStateOf("")
    val confirmIcon = mutableStateOf("")
}

/** A fish of a haul detail card. */
data class FishItemModel(val fishId: Int, val name: String, val imageUrl: String, val detail: String)

/** The privacy consent screen: title, text and the two button labels. */
class ConsentModel {
    val title = mutableStateOf("")
    val text = mutableStateOf("")
    val acceptLabel = mutableStateOf("")
    val declineLabel = mutableStateOf("")
}

/** The equipment screen state: header, counts, the item rows and the selected row. */
class Listener {
    val headerText = mutableStateOf("")
    val spotLabel = mutableStateOf("")
    val iconRes = mutableStateOf(0)
    val loaded = mutableStateOf(false)
    val title = mutableStateOf("")
    val subtitle = mutableStateOf("")
    val countText = mutableStateOf("")
    val rows = mutableStateOf<List<ShopRowUi>>(emptyList())
    val selectedKey = mutableStateOf("")
    /** Told when an item row is tapped. */
    var callback: Any? = null
}
