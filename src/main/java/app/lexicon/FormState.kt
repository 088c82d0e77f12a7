package app.lexicon

import androidx.compose.runtime.mutableStateOf

/**
 * Each field is its own observable state, so a composable reading one field recomposes only when
 * that field changes.
 */
internal class FormState {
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
    /**
     * These flags, together with seventhFlag and enabled, start true. All other flags start false,
     * counts start at 0 and texts start empty.
     */
    val thirdFlag = mutableStateOf(true)
    val nineteenthText = mutableStateOf("")
    val fourthFlag = mutableStateOf(false)
    val fifthFlag = mutableStateOf(false)
    val twentiethText = mutableStateOf("")
    /**
     * The default code is paired with the two language names below.
     */
    val languageCode = mutableStateOf("de")
    val secondCount = mutableStateOf(0)
    val thirdCount = mutableStateOf(0)
    val firstLanguageName = mutableStateOf("Deutsch")
    val secondLanguageName = mutableStateOf("English")
    val enabled = mutableStateOf(true)
    val sixthFlag = mutableStateOf(false)
    val seventhFlag = mutableStateOf(true)
    val fourthCount = mutableStateOf(0)

    fun isEnabled(): Boolean = enabled.value
    fun setPageTitle(value: String) { pageTitle.value = value }
}
