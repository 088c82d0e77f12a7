/*
 * Holds a flat set of Compose MutableState fields and exposes them again under two sets of
 * screen-specific names, so one object can feed either the fishing competition card or the events
 * screen. Every alias getter returns the very same state object as its backing field, so a write
 * through any name is seen under every other name mapped to that field, and readers of all of them
 * recompose. The three typed list aliases reinterpret the untyped list states through casts that
 * are not checked at runtime.
 */
package app.lexicon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Covers the three list casts at the end of the class; without it each cast to a typed
 * MutableState list would raise a warning.
 */
@Suppress("UNCHECKED_CAST")
class BonusPickState {
    /**
     * Every state starts as an empty string, false, zero or an empty list; screens fill them in
     * after construction.
     */
    val keyState = mutableStateOf("")
    val titleState = mutableStateOf("")
    val nameState = mutableStateOf("")
    val imageUrlState = mutableStateOf("")
    val subtitleState = mutableStateOf("")
    val loadingState = mutableStateOf(false)
    val messageState = mutableStateOf("")
    val enabledState = mutableStateOf(true)
    val labelState = mutableStateOf("")
    val urlState = mutableStateOf("")
    val errorState = mutableStateOf(false)
    val errorTextState = mutableStateOf("")
    val selectedState = mutableStateOf(false)
    val selectionTextState = mutableStateOf("")
    val dialogVisibleState = mutableStateOf(false)
    val dialogTextState = mutableStateOf("")
    val confirmVisibleState = mutableStateOf(false)
    val confirmTitleState = mutableStateOf("")
    val confirmTextState = mutableStateOf("")
    val confirmButtonState = mutableStateOf("")
    val listVisibleState = mutableStateOf(false)
    val listTitleState = mutableStateOf("")
    /**
     * Declared as List<Any> so one state can carry the fishing rewards and also be read as
     * EventsPrizeUi items through prizes.
     */
    val listItemsState = mutableStateOf(emptyList<Any>())
    val pickerVisibleState = mutableStateOf(false)
    val pickerTitleState = mutableStateOf("")
    val countVisibleState = mutableStateOf(false)
    val countState = mutableStateOf(0)
    val noteVisibleState = mutableStateOf(false)
    val noteState = mutableStateOf("")
    val optionsVisibleState = mutableStateOf(false)
    val optionsTitleState = mutableStateOf("")
    val optionsState = mutableStateOf(emptyList<Any>())
    val summaryVisibleState = mutableStateOf(false)
    val summaryTitleState = mutableStateOf("")
    val summaryTextState = mutableStateOf("")
    val indexState = mutableStateOf(0)
    val entriesState = mutableStateOf<List<Any>>(emptyList())

    /**
     * Writes urlState, which the events screen reads as highlightIcon.
     */
    fun setUrl(value: String) {
        urlState.value = value
    }

    /**
     * Writes selectedState, which the events screen reads as showInfo.
     */
    fun setSelected(value: Boolean) {
        selectedState.value = value
    }


    /**
     * Reached below as actionButtonHighlighted; no fishing-screen name maps to it.
     */
    val claimIconVisible = mutableStateOf(false)

    // The fishing events screen writes the competition card under these names.
    val cardVisible get() = dialogVisibleState
    /**
     * Names from the two screens can share one field: detailVisible and showDetail both return
     * confirmVisibleState, so switching one switches the other.
     */
    val detailVisible get() = confirmVisibleState
    val actionVisible get() = errorState
    val rewardsVisible get() = listVisibleState
    val targetVisible get() = pickerVisibleState
    val detailsVisible get() = countVisibleState
    val waterLabelState get() = labelState
    val timeRangeState get() = messageState
    val detailState get() = errorTextState
    val countdownState get() = selectionTextState
    val specialLabelState get() = dialogTextState
    val targetLabelState get() = confirmTitleState
    val targetHintState get() = confirmTextState
    val targetImageState get() = confirmButtonState
    val rewardsTitleState get() = listTitleState
    val rewardsState get() = listItemsState
    val leaderboardTitleState get() = optionsTitleState
    val leaderboardEmpty get() = noteVisibleState
    val leaderboardEmptyState get() = noteState
    val leaderboardRowsState get() = optionsState
    val myRewardVisible get() = summaryVisibleState
    val myRewardTitleState get() = summaryTitleState
    val myRewardSummaryState get() = summaryTextState
    /**
     * indexState is an Int state starting at 0, so the reward icon is held as a number.
     */
    val myRewardIconRes get() = indexState
    val myRewardItemsState get() = entriesState
    val claimVisible get() = optionsVisibleState
    val claimLabelState get() = pickerTitleState
    val claimEnabled get() = enabledState
    /**
     * countState also serves as actionButtonIcon on the events screen.
     */
    val claimIconRes get() = countState

    // The events screen (SessionScreens) reads the same states under these names.
    val backdrop get() = keyState
    val headerLabel get() = nameState
    val headerBadge get() = imageUrlState
    val title get() = titleState
    val subtitle get() = subtitleState
    val showCaption get() = dialogVisibleState
    val caption get() = dialogTextState
    val showHighlight get() = countVisibleState
    val highlightIcon get() = urlState
    val highlightText get() = labelState
    val showInfo get() = selectedState
    val info get() = selectionTextState
    val showDetail get() = confirmVisibleState
    val detail get() = errorTextState
    val showFooter get() = errorState
    val footer get() = messageState
    val showLink get() = pickerVisibleState
    val linkIcon get() = confirmButtonState
    val linkTitle get() = confirmTitleState
    val linkSubtitle get() = confirmTextState
    val showPrizes get() = listVisibleState
    val prizesTitle get() = listTitleState
    /**
     * The cast returns the same listItemsState object without checking its elements, so anything
     * written through rewardsState must be EventsPrizeUi or reading it here throws
     * ClassCastException.
     */
    val prizes: MutableState<List<EventsPrizeUi>> get() = listItemsState as MutableState<List<EventsPrizeUi>>
    val showActionButton get() = optionsVisibleState
    val actionButtonEnabled get() = enabledState
    val actionButtonHighlighted get() = claimIconVisible
    val actionButtonIcon get() = countState
    val actionButtonLabel get() = pickerTitleState
    val standingsTitle get() = optionsTitleState
    val showStandingsNote get() = noteVisibleState
    val standingsNote get() = noteState
    /**
     * The same unchecked cast over optionsState, which the fishing screen fills as
     * leaderboardRowsState.
     */
    val standings: MutableState<List<EventsStandingUi>> get() = optionsState as MutableState<List<EventsStandingUi>>
    val showSummary get() = summaryVisibleState
    val summaryIcon get() = indexState
    val summaryTitle get() = summaryTitleState
    val summaryText get() = summaryTextState
    /**
     * entriesState is also myRewardItemsState; items written there must be EventsItemUi for this
     * view to read them.
     */
    val summaryItems: MutableState<List<EventsItemUi>> get() = entriesState as MutableState<List<EventsItemUi>>
}
