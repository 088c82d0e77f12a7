/*
 * Holds the Compose state for a login form and its text rows as `MutableState` objects that
 * trigger recomposition when written. The numbered fields are the only storage; every named member
 * below them exposes one of those same state objects. Read-only getters return the state object
 * itself for the form composables. `@JvmField` fields copy the object reference for the text rows,
 * and `var` properties read and write `.value` for the activity. Because the names share objects,
 * a write under one name shows under every other name mapped to that state.
 */
package app.lexicon

import androidx.compose.runtime.mutableStateOf

class FormState {
    val searchQuery = mutableStateOf("")
    val secondText = mutableStateOf("")
    val thirdText = mutableStateOf("")
    val fourthText = mutableStateOf("")
    val fifthText = mutableStateOf("")
    val sixthText = mutableStateOf("")
    val seventhText = mutableStateOf("")
    val eighthText = mutableStateOf("")
    val ninthText = mutableStateOf("")
    val tenthText = mutableStateOf("")
    val eleventhText = mutableStateOf("")
    val firstFlag = mutableStateOf(false)
    val secondFlag = mutableStateOf(false)
    val twelfthText = mutableStateOf("")
    val thirteenthText = mutableStateOf("")
    val fourteenthText = mutableStateOf("")
    val fifteenthText = mutableStateOf("")
    val pageTitle = mutableStateOf("")
    val firstCount = mutableStateOf(0)
    val sixteenthText = mutableStateOf("")
    val seventeenthText = mutableStateOf("")
    val eighteenthText = mutableStateOf("")
    val thirdFlag = mutableStateOf(true)
    val nineteenthText = mutableStateOf("")
    val fourthFlag = mutableStateOf(false)
    val fifthFlag = mutableStateOf(false)
    val twentiethText = mutableStateOf("")
    /**
     * Starts as "de", alongside `firstLanguageName` "Deutsch" and `secondLanguageName` "English";
     * the `language` property reads and writes it.
     */
    val languageCode = mutableStateOf("de")
    val secondCount = mutableStateOf(0)
    val thirdCount = mutableStateOf(0)
    val firstLanguageName = mutableStateOf("Deutsch")
    val secondLanguageName = mutableStateOf("English")
    /**
     * Starts true and is what `isEnabled`, `isInputEnabled` and the `loading` property all read.
     */
    val enabled = mutableStateOf(true)
    val sixthFlag = mutableStateOf(false)
    val seventhFlag = mutableStateOf(true)
    val fourthCount = mutableStateOf(0)

    /**
     * Reading `.value` inside a composable subscribes it, so a change to `enabled` recomposes the
     * caller.
     */
    fun isEnabled(): Boolean = enabled.value
    fun setPageTitle(value: String) { pageTitle.value = value }

    val welcomeTitleText = mutableStateOf("")
    val welcomeSubtitleText = mutableStateOf("")
    val headerTitleText = mutableStateOf("")
    val headerSubtitleText = mutableStateOf("")
    val usernameHintText = mutableStateOf("")

    // The login form (SessionScreenKt) reads the states under these names.
    val banner get() = searchQuery
    val footer get() = secondText
    val logo get() = firstCount
    val username get() = thirdText
    val usernameLabel get() = fourthText
    val usernameError get() = fifthText
    val usernameImeDone get() = firstFlag
    /**
     * `showDetails`, `showExtraLink` and the `primaryEnabled` property all resolve to
     * `secondFlag`, so they always hold the same value.
     */
    val showDetails get() = secondFlag
    val email get() = sixthText
    val emailLabel get() = seventhText
    val emailError get() = eighthText
    val password get() = ninthText
    val passwordLabel get() = tenthText
    val passwordError get() = eleventhText
    val passwordVisible get() = fourthFlag
    val passwordToggleLabel get() = twelfthText
    val showNotice get() = fifthFlag
    val notice get() = thirteenthText
    val isSubmitting get() = sixthFlag
    val submitIcon get() = secondCount
    val secondaryLinkText get() = fourteenthText
    val showExtraLink get() = secondFlag
    val extraLinkText get() = fifteenthText
    val firstTabLabel get() = sixteenthText
    val secondTabLabel get() = seventeenthText
    val firstTabSelected get() = thirdFlag
    val otherLanguageFlag get() = thirdCount
    val otherLanguageLabel get() = firstLanguageName
    val englishFlag get() = fourthCount
    val englishLabel get() = secondLanguageName
    var language: String get() = languageCode.value; set(v) { languageCode.value = v }
    val statusMessage get() = eighteenthText
    fun isInputEnabled(): Boolean = isEnabled()

    // The text rows (TextRowLambda) read these.
    @JvmField val sessionTitle = headerTitleText
    @JvmField val detailText = headerSubtitleText
    /**
     * `footerText` is the same state as `banner`.
     */
    @JvmField val footerText = searchQuery
    /**
     * `statusText` is the same state as `statusMessage`.
     */
    @JvmField val statusText = eighteenthText
    @JvmField val helpText = usernameHintText
    /**
     * `errorText` shares `fifthText` with `usernameError` and the `hint` property.
     */
    @JvmField val errorText = fifthText

    // LoginActivity and its field holders write plain values.
    var loading: Boolean get() = enabled.value; set(v) { enabled.value = v }
    var busy: Boolean get() = sixthFlag.value; set(v) { sixthFlag.value = v }
    var primaryEnabled: Boolean get() = secondFlag.value; set(v) { secondFlag.value = v }
    /**
     * Writes `firstFlag`, the state the form reads as `usernameImeDone`.
     */
    var registerMode: Boolean get() = firstFlag.value; set(v) { firstFlag.value = v }
    /**
     * Writes `fifthFlag`, the state the form reads as `showNotice`.
     */
    var switchEnabled: Boolean get() = fifthFlag.value; set(v) { fifthFlag.value = v }
    /**
     * Writes `thirdFlag`, the state the form reads as `firstTabSelected`.
     */
    var loginVisible: Boolean get() = thirdFlag.value; set(v) { thirdFlag.value = v }
    var pendingFlag: Boolean get() = seventhFlag.value; set(v) { seventhFlag.value = v }
    /**
     * Resource ids live in the count states: `iconRes` is `submitIcon`, `logoRes` is `logo`,
     * `primaryImageRes` is `otherLanguageFlag` and `secondaryImageRes` is `englishFlag`.
     */
    var iconRes: Int get() = secondCount.value; set(v) { secondCount.value = v }
    var logoRes: Int get() = firstCount.value; set(v) { firstCount.value = v }
    var primaryImageRes: Int get() = thirdCount.value; set(v) { thirdCount.value = v }
    var secondaryImageRes: Int get() = fourthCount.value; set(v) { fourthCount.value = v }
    var spotTitle: String get() = secondText.value; set(v) { secondText.value = v }
    var modeLabel: String get() = nineteenthText.value; set(v) { nineteenthText.value = v }
    var secondaryLabel: String get() = twentiethText.value; set(v) { twentiethText.value = v }
    var modeButtonLabel: String get() = fourteenthText.value; set(v) { fourteenthText.value = v }
    var submitLabel: String get() = fifteenthText.value; set(v) { fifteenthText.value = v }
    var usernameTitle: String get() = fourthText.value; set(v) { fourthText.value = v }
    var emailTitle: String get() = seventhText.value; set(v) { seventhText.value = v }
    var passwordTitle: String get() = tenthText.value; set(v) { tenthText.value = v }
    var registerHint: String get() = thirteenthText.value; set(v) { thirteenthText.value = v }
    var welcomeTitle: String get() = welcomeTitleText.value; set(v) { welcomeTitleText.value = v }
    var welcomeSubtitle: String get() = welcomeSubtitleText.value; set(v) { welcomeSubtitleText.value = v }
    var headerTitle: String get() = headerTitleText.value; set(v) { headerTitleText.value = v }
    var headerSubtitle: String get() = headerSubtitleText.value; set(v) { headerSubtitleText.value = v }
    var usernameHint: String get() = usernameHintText.value; set(v) { usernameHintText.value = v }
    /**
     * Writes `thirdText`, the state the form reads as `username`.
     */
    var title: String get() = thirdText.value; set(v) { thirdText.value = v }
    /**
     * Writes `fifthText`, the state shared with `usernameError` and `errorText`.
     */
    var hint: String get() = fifthText.value; set(v) { fifthText.value = v }
    var subtitle: String get() = sixthText.value; set(v) { sixthText.value = v }
    var shape: String get() = eighthText.value; set(v) { eighthText.value = v }
    var caption: String get() = ninthText.value; set(v) { ninthText.value = v }
    var color: String get() = eleventhText.value; set(v) { eleventhText.value = v }
}

/** The login form's state, as the form composables name it. */
typealias connectModal = FormState
