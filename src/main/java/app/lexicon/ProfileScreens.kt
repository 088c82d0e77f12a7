/*
 * Compose building blocks for a profile screen, with SessionScreen as the entry point.
 * SessionScreen draws a backdrop, a header card, five tab buttons in two rows and a scrolling body
 * that is picked by session.currentTab(). Tab clicks only call gender.selectTab, so the
 * highlighted tab and the body change only when HomeState reports a different current tab. All
 * state is read from HomeState values, except the info-dialog flag, which SessionScreen keeps with
 * remember. The smaller helpers share surfaceColor and the 8 dp rounded card shape.
 */
@file:JvmName("ProfileScreens")

package app.lexicon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.client.ui.SupporterGenderSetter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.screens.ProfileActions

/**
 * The leading CC byte of this ARGB value is the alpha, so cards drawn in this color let the
 * backdrop partly show through.
 */
val surfaceColor = Color(0xCC10283A)
val captionColor = Color(0xE6FFFFFF)

/**
 * alpha comes before background, so a deselected chip's fill fades along with its text. Because
 * clickable uses enabled = selected, a deselected chip also ignores taps. Padding comes after
 * clickable, so the padded area is part of the touch target.
 */
@Composable
fun SelectableChip(
    text: String,
    selected: Boolean = true,
    onClick: () -> Unit
) {
    Text(text,
        Modifier.fillMaxWidth()
            .alpha(if (selected) 1f else 0.55f)
            .background(Color(0xFF1B4F73), RoundedCornerShape(8.dp))
            .clickable(enabled = selected, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold)

}

@Composable
fun AwardsContent(state: HomeState) {
    ContentCard {
        Text("${state.headerText.value}", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text("${state.labelText.value}", Modifier.padding(top = 6.dp), color = captionColor, fontSize = 14.sp)
    }

    Spacer(Modifier.height(12.dp))

    ContentCard {
        Text("${state.hintText.value}", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Text("${state.captionText.value}", Modifier.padding(top = 6.dp), color = captionColor, fontSize = 14.sp)
    }

}

/**
 * A tile that is dimmed when it does not match hint. The match ignores case, so hint "Male"
 * matches label "male". For label "undefined" with hint "other", the tile stays bright. For label
 * "male" with hint "other", or label "undefined" with hint "female", it is dimmed.
 */
@Composable
fun LabeledValue(
    label: String,
    value: String,
    hint: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // "undefined" counts as chosen whenever neither "male" nor "female" is
    val dimmed = !hint.equals(label, ignoreCase = true) &&
        (label != "undefined" || hint.equals("male", ignoreCase = true) || hint.equals("female", ignoreCase = true))

    // alpha is applied first, so the dimming also covers the surface background and the icon, not
    // just the text.
    Column(
        modifier
            .alpha(if (dimmed) 0.62f else 1f)
            .background(surfaceColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProfileIcons.genderIcon(label)
        Text(value,
            Modifier.padding(top = 6.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2)

    }

}

/**
 * Full-width padded surface card. The caller's content runs in a ColumnScope, so children stack
 * vertically and can use Column modifiers.
 */
@Composable
fun ContentCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .background(surfaceColor, RoundedCornerShape(8.dp))
            .padding(14.dp)
    ) {
        content()

    }

}

@Composable
fun SectionTitle(text: String) {
    ContentCard {
        Text(text, color = Color.White, fontSize = 15.sp)

    }

}

/**
 * The box is capped at 340 dp wide. clip comes before background, so the fill keeps the 18 dp
 * rounded corners.
 */
@Composable
fun MessageDialog(
    message: String,
    ok: String,
    onDismiss: () -> Unit,
    action: @Composable () -> Unit
) {

    Column(
        Modifier.widthIn(max = 340.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xF010283A))
            .padding(horizontal = 22.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The action slot is drawn above the message. ShowMessageDialog passes an icon here.
        action()

        Text(message,
            Modifier.padding(top = 12.dp),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)

        // An empty ok string falls back to "OK". The same onDismiss is used here and by the
        // surrounding Dialog, so the button, back press and outside tap all close the dialog the
        // same way.
        Text(if (ok.isEmpty()) "OK" else ok,
            Modifier.padding(top = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFF1B6B4A))
                .clickable(onClick = onDismiss)
                .padding(horizontal = 28.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold)

    }

}

@Composable
fun ShowMessageDialog(
    message: String,
    ok: String,
    onDismiss: () -> Unit
) {
    // The Dialog shows only while this composable is in composition. Callers hide it by not
    // calling it again, as SessionScreen does with its flag.
    Dialog(onDismissRequest = onDismiss) {
        MessageDialog(message, ok, onDismiss, ProfileIcons.dialogIcon)
    }

}

@Composable
fun FriendsList(
    state: HomeState,
    gender: SupporterGenderSetter
) {
    // The spacer is added only before sections after the first, so n sections get n - 1 gaps. An
    // empty list draws nothing.
    state.friendSections.value.forEachIndexed { index: Int,
    section: FriendSection ->
        if (index > 0) {
            Spacer(Modifier.height(12.dp))

        }

        ContentCard {
            Text(section.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            if (section.rows.isEmpty()) Text(section.empty, Modifier.padding(top = 6.dp), color = captionColor, fontSize = 14.sp)
            for (row in section.rows) {
                Text(row.name, Modifier.padding(top = 8.dp), color = Color.White, fontSize = 16.sp)
                if (row.meta.isNotEmpty()) Text(row.meta, color = captionColor, fontSize = 13.sp)
            }
        }
    }

}

@Composable
fun OverviewContent(
    state: HomeState,
    gender: SupporterGenderSetter
) {
    ContentCard {
        Text("${state.countryText.value}", color = Color.White, fontSize = 15.sp)
        Text("${state.competitionText.value}", Modifier.padding(top = 6.dp), color = captionColor, fontSize = 14.sp)
    }
}

@Composable
fun SessionScreen(
    session: HomeState,
    gender: SupporterGenderSetter,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {
    // With topInset at 0 dp, the column gets 12 dp top padding and maxOf(84 dp, 96 dp) = 96 dp
    // bottom padding.
    val topInset = 0.dp
    // Tracks whether the info dialog was requested. It is set by tapping the info icon and cleared
    // when the dialog is dismissed.
    val flag = remember { mutableStateOf(false) }

    Box(Modifier.fillMaxSize()) {
        ProfileIcons.backdrop(session.backdropName.value, session.backdropId.value)

        Column(
            Modifier.fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(12.dp, topInset + 12.dp, 12.dp, maxOf(topInset + 84.dp, 96.dp))
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .background(surfaceColor, RoundedCornerShape(12.dp))
                    .padding(14.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The info icon and its 12 dp gap appear only when hasInfo is true. Otherwise
                    // the name starts at the card's edge.
                    if (session.hasInfo.value) {
                        Column(Modifier.clickable { flag.value = true }) {
                            ProfileIcons.infoIcon()
                        }
                        Spacer(Modifier.width(12.dp))
                    }

                    // weight(1f) makes the name take the space left after the icon. Long names
                    // wrap to at most two lines and then end with an ellipsis.
                    Text(session.displayName.value,
                        Modifier.weight(1f),
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2)
                }

                // A non-empty badgeText takes precedence: the subtitle appears only when badgeText
                // is empty.
                if (session.badge.value.isNotEmpty()) {
                    HorizontalTabs(session, Modifier.padding(top = 10.dp))
                } else if (session.subtitle.value.isNotEmpty()) {
                    Text(session.subtitle.value,
                        Modifier.padding(top = 8.dp),
                        color = captionColor,
                        fontSize = 15.sp)
                }

                if (session.status.value.isNotEmpty()) {
                    Text(session.status.value,
                        Modifier.padding(top = 6.dp),
                        color = Color.White,
                        fontSize = 15.sp)
                }
            }

            Spacer(Modifier.height(10.dp))

            // Each TabItem has weight 1f, so the three tabs here split the row equally after the 8
            // dp gaps. The two tabs in the next row are therefore wider.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TabItem(session.overviewLabel.value,
                    session.currentTab() == "overview",
                    Modifier.weight(1f)) { gender.selectTab("overview") }
                TabItem(session.settingsLabel.value,
                    session.currentTab() == "settings",
                    Modifier.weight(1f)) { gender.selectTab("settings") }
                TabItem(session.friendsLabel.value,
                    session.currentTab() == "friends",
                    Modifier.weight(1f)) { gender.selectTab("friends") }
            }

            Spacer(Modifier.height(8.dp))

            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TabItem(session.competitionsLabel.value,
                    session.currentTab() == "competitions",
                    Modifier.weight(1f)) { gender.selectTab("competitions") }
                TabItem(session.awardsLabel.value,
                    session.currentTab() == "awards",
                    Modifier.weight(1f)) { gender.selectTab("awards") }
            }

            // weight(1f) gives the body the height left below the tabs. verticalScroll then lets
            // taller content scroll inside that height.
            Column(
                Modifier.weight(1f)
                    .padding(top = 12.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Any tab value other than the four named ones, including "overview", shows
                // OverviewContent.
                when (session.currentTab()) {
                    "awards" -> AwardsContent(session)
                    "friends" -> FriendsList(session, gender)
                    "competitions" -> SectionTitle(session.competitionsText.value)
                    "settings" -> SettingsContent(session,
                        gender,
                        header,
                        footer)
                    else -> OverviewContent(session, gender)
                }
            }
        }

        // Both conditions must hold. A tap while infoMessage is empty sets the flag but shows
        // nothing. Dismissing resets the flag.
        if (flag.value && session.infoMessage.value.isNotEmpty()) {
            ShowMessageDialog(session.infoMessage.value, session.infoOk.value) { flag.value = false }
        }

    }

}

/**
 * Slots appear in a fixed order: header, then footer, then cards. The extra card appears only when
 * showExtraSettings is true.
 */
@Composable
fun SettingsContent(
    session: HomeState,
    gender: SupporterGenderSetter,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {

    header()

    Spacer(Modifier.height(12.dp))

    footer()

    val form = BonusFormState(session)
    if (session.showExtraSettings.value) {
        Spacer(Modifier.height(12.dp))
        ContentCard { BonusFormContent(form, gender, 1).invoke(currentComposer, 0) }
    }

    Spacer(Modifier.height(12.dp))
    ContentCard { BonusFormContent(form, gender, 2).invoke(currentComposer, 0) }

    Spacer(Modifier.height(12.dp))
    ContentCard { BonusFormContent(form, gender, 3).invoke(currentComposer, 0) }

}

/**
 * The selected tab is fully opaque and bold. Others are drawn at 0.78 alpha in normal weight.
 * Labels stay on one line and are ellipsized.
 */
@Composable
fun TabItem(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {

    Text(text,
        modifier
            .alpha(if (selected) 1f else 0.78f)
            .background(surfaceColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        color = Color.White,
        fontSize = 13.sp,
        fontWeight = if (selected)
            FontWeight.Bold
        else
            FontWeight.Normal,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1)

}

/**
 * Places the icon chosen by text beside the label, with the two centered vertically.
 */
@Composable
fun TitledText(text: String,
    label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ProfileIcons.badgeIcon(text)
        Text(label,
            Modifier.padding(start = 4.dp),
            color = Color.White,
            fontSize = 15.sp)

    }

}

/**
 * FlowRow needs the experimental-layout opt-in. It wraps its children onto new lines, with 12 dp
 * between items and 4 dp between lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HorizontalTabs(
    state: HomeState,
    modifier: Modifier
) {

    FlowRow(modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)) {
        TitledText("ic_score_bgtransparent", "${state.phoneText.value}")
        TitledText("ic_xp_bgtransparent", "${state.addressText.value}")
        TitledText("ic_money_bgtransparent", "${state.cityText.value}")
    }

}

/** The profile screen's icons, looked up by drawable name. */
object ProfileIcons {
    /** The supporter icon of a gender key; any key other than male or female is undefined. */
    @Composable
    fun genderIcon(label: String) {
        NamedImage(
            when (label) {
                "male" -> "ic_supporter_bgtransparent_new"
                "female" -> "ic_supporterin_bgtransparent_new"
                else -> "ic_supporter_undefined_bgtransparent_new"
            },
            40,
        )
    }

    /** The founding tester badge above the info message. */
    val dialogIcon: @Composable () -> Unit = { NamedImage("ic_foundingtester", 72) }

    /** The screen background: the image at the url when there is one, else the drawable. */
    @Composable
    fun backdrop(name: String, id: Int) {
        Box(Modifier.fillMaxSize()) {
            if (name.isNotEmpty()) RemoteImageOf(name, 0f) else ResourceImageOf(id, 0)
        }
    }

    @Composable
    fun infoIcon() {
        NamedImage("ic_foundingtester", 44)
    }

    /** A small icon before a title; text is the drawable name. */
    @Composable
    fun badgeIcon(text: String) {
        NamedImage(text, 20)
    }
}

// The same pieces in the compiled calling form, for the lambdas that hand over their composer.

@JvmName("SectionTitleCall")
fun SectionTitle(text: String, composer: Composer, changed: Int) =
    composeWith(composer, changed) { SectionTitle(text) }

/** An icon (drawable name) with its value, as one chip of a flow row. */
fun SelectableChip(icon: String, value: String, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            NamedImage(icon, 20)
            Text(value, Modifier.padding(start = 4.dp), color = Color.White, fontSize = 15.sp)
        }
    }

/** Title and subtitle at the top of a profile card. */
fun Header(title: String, subtitle: String, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            if (subtitle.isNotEmpty()) {
                Text(subtitle, Modifier.padding(top = 4.dp), color = captionColor, fontSize = 15.sp)
            }
        }
    }

/** The body of a profile: the state's rows, with the actions taking the taps. */
fun Content(state: ProfileState, actions: ProfileActions, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        ContentCard {
            ResultContentLambda(state, { actions.onBadgeClick() }, { key: String -> actions.onToggle(key) }, { key: String -> actions.onLink(key) }).invoke()
        }
    }

/** A message dialog with the icon content above the text. */
fun messageDialog(message: String, ok: String, onDismiss: () -> Unit, icon: Function2<Any?, Any?, Any?>, composer: Composer, changed: Int) =
    composeWith(composer, changed) {
        Dialog(onDismissRequest = onDismiss) {
            MessageDialog(message, ok, onDismiss) { ComposedSlot(icon) }
        }
    }

