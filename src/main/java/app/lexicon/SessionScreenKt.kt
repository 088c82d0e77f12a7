/*
 * Draws a full-screen sign-in form that takes every text, flag, toggle and resource id from the
 * session holder and passes each user action to the LoginRef callbacks, so the composables keep no
 * state of their own beyond a scroll position. connectModalHeader layers a banner and a footer
 * behind a rounded card that holds a username field, a submit row, links, language cards and a
 * status line. When showDetails is set, it also calls connectModalActions for two tabs, then adds
 * email and password fields. card draws one language flag. Every field and clickable element is
 * enabled or disabled by the same session.isInputEnabled() check.
 */
@file:JvmName("SessionScreenKt")

package app.lexicon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import app.client.ui.LoginRef

/**
 * Passes the banner URL straight to RemoteImageOf; it is invoked only when the banner string is
 * non-empty.
 */
private val bannerContent: @Composable (String) -> Unit = { url ->
  RemoteImageOf(url, 0f)
}

/**
 * Draws the logo by drawable resource id with a null content description, so accessibility
 * services treat it as decorative; it is called only for a non-zero id.
 */
private val logoContent: @Composable (Int) -> Unit = { res ->
  Image(painter = painterResource(id = res), contentDescription = null)
}

/**
 * Same resource-id drawing, used for the icon inside the submit row.
 */
private val buttonIconContent: @Composable (Int) -> Unit = { res ->
  Image(painter = painterResource(id = res), contentDescription = null)
}

/**
 * Draws a language flag without its own description; the enclosing card supplies the accessible
 * label through semantics.
 */
private val flagContent: @Composable (Int) -> Unit = { res ->
  Image(painter = painterResource(id = res), contentDescription = null)
}

/**
 * The text fields are controlled: they show only what session holds. Typed text therefore appears
 * only after the actions callbacks have updated the session and the form recomposes.
 */
@JvmName("drawSessionForm")
@Composable
public fun connectModalHeader(session: connectModal, actions: LoginRef): Unit {
  // One colour set is shared by all three text fields, so their focused, disabled and error looks
  // stay identical; the disabled colours are faded copies of the normal ones.
  val fieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = subtleTextColor,
    unfocusedTextColor = subtleTextColor,
    disabledTextColor = subtleTextColor.copy(alpha = 0.45f),
    focusedBorderColor = Color(0xFF1B6B4A),
    unfocusedBorderColor = Color(0xFF5C6B64),
    disabledBorderColor = Color(0xFF5C6B64).copy(alpha = 0.4f),
    focusedLabelColor = Color(0xFF1B6B4A),
    unfocusedLabelColor = Color(0xFF3E4A44),
    disabledLabelColor = subtleTextColor.copy(alpha = 0.4f),
    cursorColor = Color(0xFF1B6B4A),
    focusedContainerColor = Color.White.copy(alpha = 0.72f),
    unfocusedContainerColor = Color.White.copy(alpha = 0.55f),
    disabledContainerColor = Color.White.copy(alpha = 0.35f),
    errorBorderColor = Color(0xFFB42318),
    errorLabelColor = Color(0xFFB42318),
    errorSupportingTextColor = Color(0xFFB42318),
    errorCursorColor = Color(0xFFB42318),
  )
  // With a zero inset the maxOf floors decide the padding: the footer's bottom padding is maxOf(6
  // + 0, 10) = 10 dp, the card's bottom is maxOf(0 + 28, 36) = 36 dp and its top is 0 + 12 = 12
  // dp.
  val inset = 0.dp
  val cardShape = RoundedCornerShape(22.dp)
  // Box children stack in call order, so the banner is drawn first as the backdrop and the footer
  // and card sit above it.
  Box(modifier = Modifier.fillMaxSize()) {
    if (session.banner.value.isNotEmpty()) {
      bannerContent(session.banner.value)
    }
    // The footer is pinned to the bottom edge of the screen, outside the card, on a single
    // ellipsized line; its dark text shadow keeps the white text readable over the banner.
    if (session.footer.value.isNotEmpty()) {
      Text(
        text = session.footer.value,
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .padding(start = 20.dp, end = 20.dp, bottom = maxOf(6.dp + inset, 10.dp)),
        color = Color.White,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
          shadow = Shadow(
            color = Color.Black.copy(alpha = 0.85f),
            offset = Offset(0.0f, 1.0f),
            blurRadius = 3.0f,
          ),
        ),
      )
    }
    // Modifier order matters here. Insets and margins come first, so the card shrinks above the
    // keyboard. alpha dims the whole card to 0.7 while input is disabled. shadow precedes clip so
    // it is drawn outside the rounded edge, and clip precedes background so the fill follows the
    // 22 dp corners.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()
        .imePadding()
        .padding(start = 16.dp, top = inset + 12.dp, end = 16.dp, bottom = maxOf(inset + 28.dp, 36.dp))
        .alpha(if (!session.isInputEnabled()) 0.7f else 1.0f)
        .shadow(14.dp, cardShape)
        .clip(cardShape)
        .background(Color.White.copy(alpha = 0.92f))
        .border(1.5.dp, Color(0xFF163044), cardShape),
    ) {
      // A logo id of 0 means no logo; the logo sits outside the scrolling column, so it stays in
      // place while the fields scroll.
      if (session.logo.value != 0) {
        Box(
          modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
          contentAlignment = Alignment.Center,
        ) {
          logoContent(session.logo.value)
        }
      }
      // weight(1f) gives this column the height left after the logo, which bounds it so
      // verticalScroll can scroll the rest on small screens or with the keyboard open.
      Column(
        modifier = Modifier
          .weight(1.0f)
          .verticalScroll(rememberScrollState())
          .padding(horizontal = 18.dp, vertical = 8.dp),
      ) {
        // The IME key shows Done only when usernameImeDone is true, and only then does onDone
        // submit; otherwise the key shows Next and the onDone handler does nothing.
        OutlinedTextField(
          value = session.username.value,
          onValueChange = actions::onUsernameChange,
          modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
          enabled = session.isInputEnabled(),
          label = { Text(session.usernameLabel.value) },
          supportingText = if (session.usernameError.value.isNotEmpty()) {
            { Text(session.usernameError.value) }
          } else {
            // A null supportingText reserves no line under the field; isError uses the same
            // emptiness test, so the red styling and the message always appear together.
            null
          },
          isError = session.usernameError.value.isNotEmpty(),
          keyboardOptions = KeyboardOptions(
            imeAction = if (session.usernameImeDone.value) ImeAction.Done else ImeAction.Next,
          ),
          keyboardActions = KeyboardActions(onDone = {
            if (session.usernameImeDone.value) actions.onSubmit()
          }),
          singleLine = true,
          colors = fieldColors,
        )
        // With showDetails false the card holds only the username field, submit row, links,
        // language cards and status line; true adds the tabs, email, password, visibility toggle
        // and optional notice.
        if (session.showDetails.value) {
          // The tabs are drawn first, so they sit between the username and email fields.
          connectModalActions(session = session, actions = actions)
          // The email keyboard is shown with a Next key; no keyboard action is given, so Next
          // keeps the field's default handling.
          OutlinedTextField(
            value = session.email.value,
            onValueChange = actions::onEmailChange,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            enabled = session.isInputEnabled(),
            label = { Text(session.emailLabel.value) },
            supportingText = if (session.emailError.value.isNotEmpty()) {
              { Text(session.emailError.value) }
            } else {
              null
            },
            isError = session.emailError.value.isNotEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            singleLine = true,
            colors = fieldColors,
          )
          // Unlike the username field, Done here always calls onSubmit, whatever usernameImeDone
          // holds.
          OutlinedTextField(
            value = session.password.value,
            onValueChange = actions::onPasswordChange,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            enabled = session.isInputEnabled(),
            label = { Text(session.passwordLabel.value) },
            supportingText = if (session.passwordError.value.isNotEmpty()) {
              { Text(session.passwordError.value) }
            } else {
              null
            },
            isError = session.passwordError.value.isNotEmpty(),
            visualTransformation = if (session.passwordVisible.value) {
              // passwordVisible only changes how the value is drawn (plain or masked); the stored
              // value is the same either way.
              VisualTransformation.None
            } else {
              PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { actions.onSubmit() }),
            singleLine = true,
            colors = fieldColors,
          )
          // Tapping asks actions to toggle visibility; the label comes from passwordToggleLabel,
          // so this code never changes the wording itself.
          Text(
            text = session.passwordToggleLabel.value,
            modifier = Modifier
              .padding(top = 4.dp)
              .clickable(enabled = session.isInputEnabled()) { actions.onTogglePasswordVisibility() },
            color = subtleTextColor,
            fontSize = 14.sp,
          )
          // The notice depends only on showNotice, not on whether notice has text.
          if (session.showNotice.value) {
            Text(
              text = session.notice.value,
              modifier = Modifier.padding(top = 6.dp),
              color = subtleTextColor,
              fontSize = 13.sp,
            )
          }
        }
        // The whole row acts as the submit button. Clip comes before background and clickable, so
        // the fill and ripple stay inside the 10 dp corners. The padding after clickable falls
        // inside the touch area.
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF1B6B4A))
            .clickable(enabled = session.isInputEnabled()) { actions.onSubmit() }
            .padding(horizontal = 12.dp, vertical = 12.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The icon is hidden while a submission is running.
          if (session.submitIcon.value != 0 && !session.isSubmitting.value) {
            buttonIconContent(session.submitIcon.value)
            // The gap is added only together with the icon, so the title stays centred when the
            // icon is hidden.
            Spacer(modifier = Modifier.width(8.dp))
          }
          // The button label is read from session.pageTitle and wraps to at most two lines before
          // ellipsis.
          Text(
            text = session.pageTitle.value,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
          )
        }
        // This link is always shown, while the extra link below depends on showExtraLink.
        Text(
          text = session.secondaryLinkText.value,
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .clickable(enabled = session.isInputEnabled()) { actions.onSecondaryLink() },
          color = subtleTextColor,
          fontSize = 15.sp,
          textAlign = TextAlign.Center,
        )
        if (session.showExtraLink.value) {
          Text(
            text = session.extraLinkText.value,
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = 8.dp)
              .clickable(enabled = session.isInputEnabled()) { actions.onExtraLink() },
            color = subtleTextColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
          )
        }
        // Language options: the first one is highlighted for any language other than English.
        Row(
          modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Both cards derive isVisible from languageCode, so exactly one is at full opacity: "en"
          // highlights the English card and any other code highlights this one.
          card(
            iconRes = session.otherLanguageFlag.value,
            header = session.otherLanguageLabel.value,
            isVisible = session.languageCode.value != "en",
            enabled = session.isInputEnabled(),
            setVisible = { actions.onSelectOtherLanguage() },
          )
          // This card's condition is the exact negation of the card above.
          card(
            iconRes = session.englishFlag.value,
            header = session.englishLabel.value,
            isVisible = session.languageCode.value == "en",
            enabled = session.isInputEnabled(),
            setVisible = { actions.onSelectEnglish() },
          )
        }
        // The status line is shown only for a non-empty message, centred below the language cards.
        if (session.statusMessage.value.isNotEmpty()) {
          Text(
            text = session.statusMessage.value,
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            color = Color(0xFF8A5A12),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
          )
        }
      }
    }
  }
}

/**
 * Shared text colour for field text, toggle, notice and links; the disabled field text and label
 * colours are faded copies of it.
 */
public val subtleTextColor: Color = Color(0xFF163028)

/**
 * Draws two equal-width tabs. Selection is a single boolean, so exactly one tab gets the highlight
 * fill: firstTabSelected true marks the first tab, false the second.
 */
@JvmName("drawActionButtons")
@Composable
public fun connectModalActions(session: connectModal, actions: LoginRef): Unit {
  Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
    // The end padding here and the start padding on the second tab leave an 8 dp gap; padding
    // precedes clip, so the gap lies outside the rounded fill.
    Text(
      text = session.firstTabLabel.value,
      modifier = Modifier
        .weight(1.0f)
        .padding(end = 4.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(if (session.firstTabSelected.value) Color(0xFF1B6B4A) else Color(0x8830283A))
        .clickable(enabled = session.isInputEnabled()) { actions.onSelectFirstTab() }
        .padding(vertical = 10.dp),
      color = Color.White,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
    Text(
      text = session.secondTabLabel.value,
      modifier = Modifier
        .weight(1.0f)
        .padding(start = 4.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(if (!session.firstTabSelected.value) Color(0xFF1B6B4A) else Color(0x8830283A))
        .clickable(enabled = session.isInputEnabled()) { actions.onSelectSecondTab() }
        .padding(vertical = 10.dp),
      color = Color.White,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  }
}

/**
 * isVisible sets only the opacity (1 or 0.5) and never hides the flag; setVisible runs on tap only
 * while enabled is true.
 */
@Composable
public fun card(iconRes: Int, header: String, isVisible: Boolean, enabled: Boolean, setVisible: () -> Unit): Unit {
  // Padding precedes clickable, so the 10 dp side margins are not part of the touch target; the
  // semantics block gives the flag the header text as its spoken label.
  Box(
    modifier = Modifier
      .padding(horizontal = 10.dp)
      .alpha(if (isVisible) 1.0f else 0.5f)
      .clickable(enabled = enabled, onClick = setVisible)
      .semantics { contentDescription = header },
    contentAlignment = Alignment.Center,
  ) {
    flagContent(iconRes)
  }
}

/** A language card in the compiled calling form. */
public fun drawTextField(iconRes: Int, changed: Int, setVisible: () -> Any?, composer: Composer, header: String, enabled: Boolean, isVisible: Boolean) =
  composeWith(composer, changed) { card(iconRes, header, isVisible, enabled) { setVisible() } }

