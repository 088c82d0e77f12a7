package actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.client.ui.SupporterGenderSetter
import app.lexicon.BonusFormContent
import app.lexicon.BonusFormState
import app.lexicon.configuredChip
import app.settings.SettingsDialog
import com.belrenia.client.R
import com.belrenia.client.ui.ProfileActivity

/**
 * The settings tab of the profile: above, the supporter section (status, subscription, gender);
 * below, the sound and notification settings. The profile screen's own cards hold the privacy
 * options, the tutorial and the account sections.
 */
class ProfileScreenHandler(val activity: ProfileActivity) {
    val form = BonusFormState(activity.vm)

    @Composable
    fun Header(gender: SupporterGenderSetter) {
        BonusFormContent(form, gender, 0).invoke(currentComposer, 0)
    }

    @Composable
    fun Footer(gender: SupporterGenderSetter) {
        Settings()
    }

    /** The sound and notification settings open in their own dialog (app.settings.SettingsDialog). */
    @Composable
    fun Settings() {
        Spacer(Modifier.height(16.dp))
        Text(text = activity.getString(R.string.settings_open))
        Text(text = activity.getString(R.string.settings_open_caption), modifier = Modifier.padding(top = 6.dp))
        Spacer(Modifier.height(10.dp))
        configuredChip(text = activity.getString(R.string.settings_open), onClick = { openSettings() })
        Spacer(Modifier.height(16.dp))
    }

    fun openSettings() {
        SettingsDialog.show(activity, null)
    }
}
