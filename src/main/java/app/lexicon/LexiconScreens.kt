/*
 * Draws three Compose screens from state objects that other code fills: the friends screen of an
 * instance, the instance list of a spot and the privacy consent panel. None of these composables
 * keeps state of its own. Text edits write straight back into the panel state. Taps go to the
 * sender, the bridge or the helper, most of them through small action objects built at tap time.
 * InstancesList hands each non-null group to TourGroup with its list index as the code and its own
 * state, so that TourGroup can report where the pending place sits for a tutorial.
 */
package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import adtracking.BridgeHandler
import app.client.ui.FriendRequestSender
import app.instances.InstancesState
import app.util.CommonUtils
import handlers.CallbackLambda
import app.screens.BaseActivityHelper

/**
 * The friends screen of an instance: the header (icon, title, spot image), the name field with its
 * send button, the status hint while the list has not loaded, the friend lines (a tap on the name opens
 * the profile, on the message mark the message options) and the request sections with their actions.
 */
@Composable
fun FriendsScreen(state: PanelState, sender: FriendRequestSender) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            Modifier.fillMaxWidth().background(surfaceColor, RoundedCornerShape(12.dp)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // state.count is passed as the resource id of the header icon, drawn at size 40.
            ResourceImageOf(state.count, 40)
            Column(Modifier.weight(1f).padding(start = 10.dp)) {
                Text(state.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // The spot image is drawn only for a non-empty waterName, at a width of 48.
                if (state.waterName.isNotEmpty()) RemoteImageOf(state.waterName, 48f)
            }
            Text(state.buttonIcon, fontSize = 22.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field shows "" while subtitleText holds null. Each edit is written back into
            // that same state object, so the shown text always comes from the state, never from a
            // local copy.
            OutlinedTextField(
                value = state.subtitleText.value?.toString() ?: "",
                onValueChange = { @Suppress("UNCHECKED_CAST") (state.subtitleText as V.f0_2<Any?>).value = it },
                modifier = Modifier.weight(1f),
                singleLine = true,
            )
            // The send button passes no text; it only calls sendFriendRequest.
            ButtonText("+", true) { sender.sendFriendRequest() }
        }
        // The loading hint and label stand in for the lists until loadFriends has built them.
        if (state.requests.isNullOrEmpty()) {
            if (state.hint.isNotEmpty()) Text(state.hint, color = captionColor, fontSize = 14.sp)
            if (state.label.isNotEmpty()) Text(state.label, color = Color.White, fontSize = 15.sp)
        }
        (state.friends ?: emptyList<Any?>()).forEachIndexed { index, item ->
            val line = item as? FriendLineUi ?: return@forEachIndexed
            // index counts every entry of friends, including skipped entries that are not
            // FriendLineUi, so the index handed to FriendActionLambda is the entry's position in
            // state.friends.
            Row(
                Modifier.fillMaxWidth().background(surfaceColor, RoundedCornerShape(8.dp)).padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A tap on the name column runs FriendActionLambda with kind 1; the message mark
                // below uses kind 0 for the same index.
                Column(Modifier.weight(1f).clickable { FriendActionLambda(sender, index, 1).invoke() }) {
                    Text(line.name, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    if (line.status.isNotEmpty()) Text(line.status, color = captionColor, fontSize = 13.sp)
                }
                // When emotionEnabled is false the mark is dimmed to 0.45 alpha and its clickable
                // is disabled, so a tap on it does nothing.
                Text(
                    "\u2709",
                    Modifier
                        .alpha(if (line.emotionEnabled) 1f else 0.45f)
                        .clickable(enabled = line.emotionEnabled) { FriendActionLambda(sender, index, 0).invoke() }
                        .padding(8.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                )
            }
        }
        // Only ProfileFriendSection entries of requests are drawn; other entries are ignored, and
        // a null list draws no sections.
        for (section in (state.requests ?: emptyList<Any?>()).filterIsInstance<ProfileFriendSection>()) {
            Column(Modifier.fillMaxWidth().background(surfaceColor, RoundedCornerShape(10.dp)).padding(12.dp)) {
                Text(section.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // A section without rows shows its empty text in place of them.
                if (section.rows.isEmpty()) Text(section.empty, Modifier.padding(top = 8.dp), color = captionColor, fontSize = 13.sp)
                for (row in section.rows) {
                    Text(row.name, Modifier.padding(top = 8.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    if (row.meta.isNotEmpty()) Text(row.meta, color = captionColor, fontSize = 13.sp)
                    Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (action in row.actions) {
                            // Each button is bound to its own row and action, so a tap acts on
                            // that request alone.
                            ButtonText(action.label, true) { FriendActionClick(sender, row, action, 0).invoke() }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The instances of a spot: title, subtitle, status and conditions, then each instance with its
 * places; a tap on a free place joins it.
 */
@Composable
fun InstancesList(state: InstancesState, bridge: BridgeHandler) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(state.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        if (state.subtitle.isNotEmpty()) Text(state.subtitle, color = captionColor, fontSize = 14.sp)
        if (state.statusText.isNotEmpty()) Text(state.statusText, color = Color.White, fontSize = 14.sp)
        if (state.spotInfo.isNotEmpty()) Text(state.spotInfo, color = captionColor, fontSize = 13.sp)
        // Null groups are skipped but still use up their index, so the code a group passes to
        // InstanceTapAction is its position in places.
        state.places.forEachIndexed { index, group ->
            if (group != null) TourGroup(index, group, bridge, state)
        }
    }
}

/** An instance: its title and hint, then its places; a tap on a free place joins it. */
@Composable
fun TourGroup(code: Int, group: LexiconGroup, bridge: BridgeHandler, state: InstancesState? = null) {
    // group.background is an Int colour, wrapped as a Compose Color for the card.
    Column(Modifier.fillMaxWidth().background(Color(group.background), RoundedCornerShape(10.dp)).padding(10.dp)) {
        Text(group.title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        if (group.hint.isNotEmpty()) Text(group.hint, color = captionColor, fontSize = 13.sp)
        Row(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (entry in group.entries) {
                if (entry == null) continue
                // Without an InstancesState, as when TourGroup is called with the default, no
                // tutorial callback is attached.
                val tutorial = state?.callback
                // The position callback is attached only to the place whose key equals
                // pendingPlaceKey, and only while a tutorial callback exists. A free place (empty
                // true) is drawn at full alpha and can be tapped; a taken place is dimmed to 0.45
                // and its tap is disabled.
                Text(
                    entry.label,
                    CommonUtils.onGloballyPositionedIf(Modifier, tutorial != null && entry.key == state.pendingPlaceKey, CallbackLambda(tutorial?.let { TutorialPosition(it) }, 0))
                        .alpha(if (entry.empty) 1f else 0.45f)
                        .background(Color(0xFF1B6B4A), RoundedCornerShape(8.dp))
                        .clickable(enabled = entry.empty) { InstanceTapAction(bridge, code, entry).invoke() }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color.White,
                )
            }
        }
    }
}

/** The privacy consent screen; accept stores 1 in the helper's value, decline 0. */
@Composable
fun ConsentScreen(model: ConsentModel, helper: BaseActivityHelper) {
    Column(Modifier.fillMaxWidth().background(surfaceColor, RoundedCornerShape(16.dp)).padding(16.dp)) {
        Text(model.title.value, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(model.text.value, Modifier.padding(top = 8.dp), color = Color.White, fontSize = 15.sp)
        Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons are always enabled; decline writes 0 and accept writes 1, and a later
            // tap overwrites an earlier choice.
            ButtonText(model.declineLabel.value, true) { helper.value = 0 }
            ButtonText(model.acceptLabel.value, true) { helper.value = 1 }
        }
    }
}
