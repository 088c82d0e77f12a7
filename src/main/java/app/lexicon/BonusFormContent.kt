/*
 * Draws one of four sections of a bonus form as a Compose content lambda, chosen once by the kind
 * passed at construction. Every text and flag comes from BonusFormState observable values read
 * during composition, so the section recomposes when those values change. User actions go out
 * through the SupporterGenderSetter: chips wrap it in a BonusFormAction carrying a fixed code from
 * 5 to 12, and the filter switch calls setTutorials directly. Each remembered action is keyed on
 * callbacks, so it survives recomposition and is rebuilt only if a different callbacks object
 * arrives.
 */
package app.lexicon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.client.ui.SupporterGenderSetter
import app.font.FontWeightHolder

/**
 * Implements (Composer, Int) -> Unit so an instance can be handed anywhere a composable content
 * function is expected; state and callbacks are shared by all four render methods.
 */
internal class BonusFormContent(
    private val state: BonusFormState,
    private val callbacks: SupporterGenderSetter,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Defaults kind to 0, so instances built this way always draw the text section.
     */
    constructor(state: BonusFormState, callbacks: SupporterGenderSetter) : this(state, callbacks, 0)

    /**
     * The else branch catches every kind other than 0, 1 and 2, so 3, -1 or 99 all render the
     * settings section.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // kind selects which section of the bonus form this instance draws
        when (kind) {
            0 -> composeWith(composer, changed) { renderText(composer) }
            1 -> composeWith(composer, changed) { renderChoice(composer) }
            2 -> composeWith(composer, changed) { renderFilter(composer) }
            else -> composeWith(composer, changed) { renderSettings(composer) }
        }
    }

    @Composable
    private fun renderText(composer: Composer) {
        Text(
            text = state.nameText.value,
            color = ColorCompanion.textColor,
            fontSize = packIntAsLong(15),
        )
        Spacer(Modifier.height(10.dp))
        // The email chip shows regardless of any flag and sends code 5 when clicked.
        configuredChip(
            text = state.emailText.value,
            onClick = remember(callbacks) { BonusFormAction(callbacks, 5) },
        )
        // The address, city and gender row appear only while phoneText holds true; when false, the
        // section ends after the email chip with no trailing spacer.
        if (state.phoneText.value) {
            Spacer(Modifier.height(14.dp))
            Text(
                text = state.addressText.value,
                color = ColorCompanion.textColor,
                fontWeight = FontWeightHolder.emphasized,
            )
            Text(
                text = state.cityText.value,
                color = captionColor,
                fontSize = packIntAsLong(13),
                modifier = Modifier.padding(top = 6.dp),
            )
            Spacer(Modifier.height(10.dp))
            // The three chips share the row width equally through weight(1f) after the two 8dp
            // gaps; each gets its own key and the same selectedGender value, and they send codes
            // 6, 7 and 8 respectively.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                genderOptionChip(
                    "undefined",
                    state.undefinedGenderText.value,
                    state.selectedGender.value,
                    Modifier.weight(1f),
                    remember(callbacks) { BonusFormAction(callbacks, 6) },
                )
                genderOptionChip(
                    "male",
                    state.maleText.value,
                    state.selectedGender.value,
                    Modifier.weight(1f),
                    remember(callbacks) { BonusFormAction(callbacks, 7) },
                )
                genderOptionChip(
                    "female",
                    state.femaleText.value,
                    state.selectedGender.value,
                    Modifier.weight(1f),
                    remember(callbacks) { BonusFormAction(callbacks, 8) },
                )
            }
        }
    }

    @Composable
    private fun renderChoice(composer: Composer) {
        Text(
            text = state.titleText.value,
            color = ColorCompanion.textColor,
            fontSize = packIntAsLong(15),
            fontWeight = FontWeightHolder.emphasized,
        )
        Text(
            text = state.sortText.value,
            color = captionColor,
            fontSize = packIntAsLong(13),
            modifier = Modifier.padding(top = 6.dp),
        )
        Spacer(Modifier.height(10.dp))
        // Sends code 9; nothing in this section is conditional.
        configuredChip(
            text = state.filterText.value,
            onClick = remember(callbacks) { BonusFormAction(callbacks, 9) },
        )
    }

    @Composable
    private fun renderFilter(composer: Composer) {
        Text(
            text = state.hintText.value,
            color = ColorCompanion.textColor,
            fontSize = packIntAsLong(15),
            fontWeight = FontWeightHolder.emphasized,
        )
        Text(
            text = state.captionText.value,
            color = captionColor,
            fontSize = packIntAsLong(13),
            modifier = Modifier.padding(top = 6.dp),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.isEnabled.value,
                color = ColorCompanion.textColor,
                modifier = Modifier.weight(1f),
            )
            // The switch is driven only by isSelected: toggling passes the new value to
            // setTutorials, and the switch changes position only once the state value changes in
            // response.
            val checked = state.isSelected.value
            Switch(
                checked = checked,
                onCheckedChange = remember(callbacks) { callbacks::setTutorials },
            )
        }
        Text(
            text = state.searchText.value,
            color = ColorFactory.fromArgb(FILTER_SEARCH_COLOR),
            fontSize = packIntAsLong(16),
            fontWeight = FontWeightHolder.emphasized,
            modifier = Modifier.padding(top = 16.dp),
        )
        Text(
            text = state.pageText.value,
            color = ColorFactory.fromArgb(FILTER_RANGE_COLOR),
            fontSize = packIntAsLong(16),
            modifier = Modifier.padding(top = 6.dp),
        )
        // An empty sectionText hides both the spacer and the chip that sends code 10.
        if (state.sectionText.value.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            configuredChip(
                text = state.sectionText.value,
                onClick = remember(callbacks) { BonusFormAction(callbacks, 10) },
            )
        }
        // The chip sending code 11 and its spacer appear only while isDefault is true,
        // independently of the sectionText check above, so zero, one or both chips can show.
        if (state.isDefault.value) {
            Spacer(Modifier.height(8.dp))
            configuredChip(
                text = state.actionText.value,
                onClick = remember(callbacks) { BonusFormAction(callbacks, 11) },
            )
        }
    }

    @Composable
    private fun renderSettings(composer: Composer) {
        Text(
            text = state.valueText.value,
            color = ColorCompanion.textColor,
            fontSize = packIntAsLong(15),
            fontWeight = FontWeightHolder.emphasized,
        )
        Text(
            text = state.versionText.value,
            color = captionColor,
            fontSize = packIntAsLong(13),
            modifier = Modifier.padding(top = 6.dp),
        )
        Spacer(Modifier.height(10.dp))
        // This is the only chip given a selected flag, taken from settingsActionSelected; its
        // click sends code 12.
        configuredChip(
            text = state.settingsActionText.value,
            selected = state.settingsActionSelected.value,
            onClick = remember(callbacks) { BonusFormAction(callbacks, 12) },
        )
    }

    /**
     * ARGB Long literals turned into colors by ColorFactory.fromArgb for the search and page lines
     * of the filter section.
     */
    companion object {
        private const val FILTER_SEARCH_COLOR = 0xFFF6C453L
        private const val FILTER_RANGE_COLOR = 0xFFEAF1F7L
    }
}
