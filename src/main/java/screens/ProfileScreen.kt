package screens

import actions.ProfileScreenHandler
import androidx.compose.runtime.Composable
import app.client.ui.SupporterGenderSetter
import app.lexicon.HomeState
import app.lexicon.SessionScreen

/**
 * The profile screen: the profile body with its tabs, whose settings tab shows the handler's
 * sections.
 */
@Composable
fun ProfileScreen(state: HomeState, gender: SupporterGenderSetter, handler: ProfileScreenHandler) {
    SessionScreen(state, gender, { handler.Header(gender) }, { handler.Footer(gender) })
}
