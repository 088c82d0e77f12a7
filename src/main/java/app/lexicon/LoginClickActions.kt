/*
 * Turns a numeric kind code into one action on the login screen, so one no-argument function class
 * can act as the click handler for several buttons. Each call reads the activity from host at the
 * moment of the click, then opens a mode, flips password visibility, submits the form, switches
 * sign-in type, sends credentials or changes the app language. Switching sign-in type and
 * switching language both do nothing while the activity reports isBusy.
 */
package app.lexicon

import android.text.TextUtils
import app.client.ui.AuthMode
import app.client.ui.AuthResultListener
import app.client.ui.LoginRef
import app.client.ui.SignInType
import app.locale.LanguageUtils
import com.belrenia.client.BelreniaApp
import com.belrenia.client.ui.LoginActivity

class LoginClickActions(
    val host: LoginRef,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 6 each have their own action; any other value, such as 7 or -1, falls to the
        // else branch and opens login mode.
        when (kind) {
            0 -> LoginActivity.onEmailModeSelected(host.activity, AuthMode.REGISTER)
            1 -> toggleMode()
            2 -> host.activity.submitForm()
            3 -> toggleSignInType()
            4 -> submitCredentials()
            5 -> switchLanguage("de")
            6 -> switchLanguage("en")
            else -> LoginActivity.onEmailModeSelected(host.activity, AuthMode.LOGIN)
        }
    }

    /**
     * Changes only the password visibility flag and its label in formState; the sign-in type is
     * handled by toggleSignInType.
     */
    private fun toggleMode() {
        val activity = host.activity
        // The visibility is flipped first so that the toggle label follows the new value.
        val form = activity.formState
        form.passwordVisible.value = !form.passwordVisible.value
        form.passwordToggleLabel.value = activity.getString(
            if (form.passwordVisible.value) 2131821481 else 2131821511,
        )
    }

    private fun toggleSignInType() {
        val activity = host.activity
        // GOOGLE and EMAIL alternate: any current value other than GOOGLE leads to GOOGLE.
        val next = if (activity.authMethod == SignInType.GOOGLE) SignInType.EMAIL else SignInType.GOOGLE
        // While busy, the computed next value is dropped and nothing changes.
        if (activity.isBusy) return
        activity.authMethod = next
        // After switching, the fields are cleared, the message is reset with an empty report and
        // the mode UI is refreshed, in that order.
        activity.clearFields()
        activity.messageDisplay.report("")
        activity.refreshModeUi()
    }

    private fun submitCredentials() {
        val activity = host.activity
        val emailText = (activity.emailField.value as String?)?.trim() ?: ""

        // Variant 2 checks the email and then the password and sends both; every other variant
        // checks only the email and reports completion to an AuthResultListener tagged 1 instead
        // of 0.
        if (activity.buttonVariant == 2) {
            val password = (activity.passwordField.value as String?) ?: ""
            when {
                // An empty email gets one error string and a non-empty invalid one gets another;
                // only the first failing field is flagged, so with a bad email the password is
                // never checked.
                !LoginActivity.isValidEmail(emailText) -> activity.setFieldError(
                    activity.emailField,
                    if (TextUtils.isEmpty(emailText)) 2131821445 else 2131821442,
                )

                TextUtils.isEmpty(password) -> activity.setFieldError(activity.passwordField, 2131821494)
                else -> {
                    // The form is disabled and a status message shown before the request is sent;
                    // completion goes to an AuthResultListener tagged 0 on the activity.
                    activity.setFormEnabled(false)
                    activity.messageDisplay.report(activity.getString(2131821437))
                    val auth = activity.auth
                    com.google.android.gms.common.internal.I_2.f(emailText)
                    com.google.android.gms.common.internal.I_2.f(password)
                    val tenantId = auth.i
                    X5.D_2(auth, emailText, false, null, password, tenantId).A(auth, tenantId, auth.l)
                        .addOnCompleteListener(activity, AuthResultListener(activity, 0))
                }
            }
            return
        }

        if (!LoginActivity.isValidEmail(emailText)) {
            activity.setFieldError(
                activity.emailField,
                if (TextUtils.isEmpty(emailText)) 2131821445 else 2131821442,
            )
            return
        }
        activity.setFormEnabled(false)
        activity.messageDisplay.report(activity.getString(2131821496))
        val auth = activity.auth
        com.google.android.gms.common.internal.I_2.f(emailText)
        com.google.android.gms.common.internal.I_2.f(emailText)
        val settings = X5.a_2(A5.e_2(16))
        settings.t = 1
        X5.H_2(auth, emailText, settings, 1).A(auth, auth.i, auth.k)
            .addOnCompleteListener(activity, AuthResultListener(activity, 1))
    }

    private fun switchLanguage(code: String) {
        val activity = host.activity
        if (activity.isBusy) return
        val language = LanguageUtils.normalizeLanguage(code)
        // The code is normalized before the comparison, so picking the language already in use
        // returns without applying it or reloading device info.
        if (language == LanguageUtils.current(activity)) return
        BelreniaApp.applyLanguage(activity, language)
        activity.loadDeviceInfo()
    }
}
