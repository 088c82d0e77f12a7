package app.lexicon

import app.client.ui.AuthMode
import app.client.ui.LoginRef

// What the login form (SessionScreenKt) asks of the login screen: field edits go to the field
// holders, every button to its LoginClickActions kind.

fun LoginRef.onUsernameChange(text: String) {
    activity.usernameField.setInitial(text)
}

fun LoginRef.onEmailChange(text: String) {
    activity.emailField.setInitial(text)
}

fun LoginRef.onPasswordChange(text: String) {
    activity.passwordField.setInitial(text)
}

fun LoginRef.onSubmit() = LoginClickActions(this, 2).invoke()

fun LoginRef.onTogglePasswordVisibility() = LoginClickActions(this, 1).invoke()

fun LoginRef.onSecondaryLink() = LoginClickActions(this, 3).invoke()

/** Switches between e-mail login and registration. */
fun LoginRef.onExtraLink() = LoginClickActions(this, if (activity.emailMode === AuthMode.LOGIN) 0 else 7).invoke()

fun LoginRef.onSelectOtherLanguage() = LoginClickActions(this, 5).invoke()

fun LoginRef.onSelectEnglish() = LoginClickActions(this, 6).invoke()

/** The first tab is e-mail login, the second registration. */
fun LoginRef.onSelectFirstTab() = LoginClickActions(this, 7).invoke()

fun LoginRef.onSelectSecondTab() = LoginClickActions(this, 0).invoke()

/** The login screen's form content: the session form of the form state. */
typealias SettingsScreenLambda = ScreenContentLambda
