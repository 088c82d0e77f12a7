/*
 * Runs the login screen, where a user signs in with a Google account or with an e-mail and
 * password (login or register), and a Compose UI draws everything from one shared FormState.
 * submitForm validates the fields, marks the form busy and takes one of three paths: Google and
 * register send the username to the socket client and start a 6 s timer, while e-mail login starts
 * a Firebase sign-in tagged with a numbered attempt and a 30 s timer. Server callbacks reach the
 * UI thread only through small task objects that runOnUiThread runs. The flags isBusy,
 * awaitingResponse, pendingAction, attemptCount and requestInFlight are shared by these paths and
 * must be reset together when a request ends. onCreate must run first, because it sets auth, the
 * Google helper and the result launcher, and launchBootstrap leaves the screen once a session user
 * exists.
 */
package com.belrenia.client.ui

import signin.GoogleSignInHelper
import adtracking.IntHolder
import app.status.ErrorSink
import app.client.ui.ActivityClickListener
import app.client.ui.AuthCompleteListener
import app.client.ui.AuthMode
import app.client.ui.FieldSetterConsumer
import app.client.ui.LoginRef
import app.client.ui.LoginStatusTask
import app.client.ui.LoginSubmitTask
import app.client.ui.LoginTask
import app.client.ui.SignInResultCallback
import app.client.ui.SignInType
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker
import app.lexicon.FormState
import app.lexicon.SettingsScreenLambda
import app.compose.util.createAuthState
import app.launch.ActionStub
import X5.D_2 as EmailSignInRequest
import mapping.ResultMapper
import d0.c_2 as ComposableContent
import signinapi.SignInApis

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView

import com.belrenia.client.R

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.I_2
import com.google.firebase.auth.FirebaseAuth

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import org.json.JSONObject

class LoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auth: FirebaseAuth
    /**
     * Stays null when no usable web client id is found in onCreate, and then the Google path
     * reports an error instead of launching.
     */
    @JvmField var googleSignInHelper: GoogleSignInHelper? = null
    @JvmField var signInLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Holds the validated form values between the username check and the later sign-in step; the
     * Google path clears e-mail and password.
     */
    @JvmField var pendingUsername: String? = null
    @JvmField var pendingEmail: String? = null
    @JvmField var pendingPassword: String? = null
    var isBusy = false
    var uiFlagUnused = false
    @JvmField val formState = FormState()
    /**
     * Each of the three fields is built from two FieldSetterConsumer instances over the same
     * formState, using index pairs 0/1, 2/3 and 4/5.
     */
    @JvmField val usernameField = IntHolder(
        FieldSetterConsumer(formState, 0),
        FieldSetterConsumer(formState, 1)
    )
    @JvmField val emailField = IntHolder(
        FieldSetterConsumer(formState, 2),
        FieldSetterConsumer(formState, 3)
    )
    @JvmField val passwordField = IntHolder(
        FieldSetterConsumer(formState, 4),
        FieldSetterConsumer(formState, 5)
    )
    /**
     * Receives every status and error text shown to the user, and onSaveInstanceState saves its
     * current value.
     */
    @JvmField val messageDisplay = ErrorSink(this)
    /**
     * Both timeout runnables are posted here, so they run on the main thread together with the UI
     * updates.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True while the username check of the Google or register path is pending, and showMessage
     * then sends messages to LoginStatusTask with mode 2.
     */
    @JvmField var awaitingResponse = false
    /**
     * Set to 3 for the Google path and 2 for the register path, and reset to 1 when a sign-in
     * fails.
     */
    @JvmField var pendingAction = 1
    @JvmField var timeoutFlag = false
    /**
     * Counts sign-in attempts, so a completion carrying an older number no longer passes
     * isPendingRequest.
     */
    @JvmField var attemptCount = 0
    @JvmField var requestInFlight = false
    var buttonVariant = 1
    var authMethod = SignInType.GOOGLE
    var emailMode = AuthMode.LOGIN
    /**
     * Posted 6 s after each username check.
     */
    val authTimeoutTask = LoginTask(this, 1)
    /**
     * Posted 30 s after each attempt starts.
     */
    val emailTimeoutTask = LoginTask(this, 2)
    /**
     * Passed to the Compose content together with formState, so it is the UI's route back into
     * this activity.
     */
    val loginActions = LoginRef(this)

    fun cancelAuthTimeout() {
        mainHandler.removeCallbacks(authTimeoutTask)
    }

    fun clearFields() {
        usernameField.setError(null)
        emailField.setError(null)
        passwordField.setError(null)
    }

    fun cancelEmailTimeout() {
        // Clearing the flag makes isPendingRequest false for every attempt number, not only the
        // latest one.
        requestInFlight = false
        mainHandler.removeCallbacks(emailTimeoutTask)
    }

    fun onSignInFailed(reason: String?) {
        // Resets the whole request state so a new submit is accepted; without setFormEnabled(true)
        // below, isBusy would stay set and submitForm would keep returning early.
        cancelAuthTimeout()
        awaitingResponse = false
        pendingAction = 1
        timeoutFlag = false
        // An empty or null reason, as passed by launchGoogleSignIn when the helper is missing,
        // shows the fixed Google token message; anything else goes through formatAuthError.
        val error = if (TextUtils.isEmpty(reason)) getString(R.string.login_error_google_token) else {
            formatAuthError(reason)
        }
        usernameField.setError(error)
        messageDisplay.report(error)
        setFormEnabled(true)
    }

    fun isPendingRequest(attemptId: Int): Boolean {
        // Both checks are needed: with attemptCount at 4, a completion for attempt 3 fails the
        // count check, and one for attempt 4 fails after cancelEmailTimeout has cleared
        // requestInFlight.
        return requestInFlight && attemptCount == attemptId
    }

    /**
     * Starts the Firebase step of the Google or register flow as a new attempt, as submitForm does
     * for the e-mail login: its completions count until the server login answers or the 30 s
     * timeout releases the form.
     */
    fun beginSignInAttempt(): Int {
        attemptCount++
        requestInFlight = true
        // Removing the runnable before posting leaves only one timeout pending, so a second
        // attempt restarts the 30 s window instead of adding a second timer.
        mainHandler.removeCallbacks(emailTimeoutTask)
        mainHandler.postDelayed(emailTimeoutTask, 30000)
        return attemptCount
    }

    /** After the username was saved and Google signed out: opens the Google account chooser. */
    fun launchGoogleSignIn() {
        val helper = googleSignInHelper
        val launcher = signInLauncher
        // Without the helper or launcher the attempt ends at once through onSignInFailed, which
        // re-enables the form.
        if (helper == null || launcher == null) {
            onSignInFailed(null)
            return
        }
        // The attempt starts before the chooser opens, so the 30 s timer also covers the time
        // spent in the account chooser.
        beginSignInAttempt()
        launcher.launch(helper.signInIntent)
    }

    fun submitForm() {
        // A running request ignores repeated taps; only setFormEnabled(true) lets a new submit
        // through.
        if (isBusy) {
            return
        }
        clearFields()
        var username: String
        if (authMethod === SignInType.GOOGLE) {
            // Trimming drops every leading and trailing character up to the space, control
            // characters included.
            username = if (usernameField.value as String? != null) usernameField.value.toString()
                .trim { it <= ' ' } else ""
            // Passing true selects the distinct empty-username message used by the Google path.
            val error = validateUsername(username, true)
            if (error != null) {
                usernameField.setError(error)
                messageDisplay.report(error)
                return
            }
            // Checked after validation, so a bad username is reported before a missing Google
            // configuration.
            if (googleSignInHelper == null || signInLauncher == null) {
                messageDisplay.report(getString(R.string.status_network_failed))
                return
            }
            pendingUsername = username
            pendingEmail = null
            pendingPassword = null
            awaitingResponse = true
            pendingAction = 3
            setFormEnabled(false)
            messageDisplay.report(getString(R.string.status_connecting))
            // The reply comes back asynchronously; the 6 s authTimeoutTask is armed right after,
            // and cancelAuthTimeout first drops any earlier one.
            app.socketClient.checkUsername(username)
            cancelAuthTimeout()
            mainHandler.postDelayed(authTimeoutTask, 6000)
            return
        }
        // The register path runs the same checks as e-mail login plus a minimum password length,
        // and like Google it continues with the username check rather than a direct sign-in.
        if (emailMode === AuthMode.REGISTER) {
            username = if (usernameField.value as String? != null) usernameField.value.toString()
                .trim { it <= ' ' } else ""
            val email = if (emailField.value as String? != null) emailField.value.toString()
                .trim { it <= ' ' } else ""
            val password = if (passwordField.value as String? != null) passwordField.value.toString() else ""
            val userError = validateUsername(username, false)
            if (userError != null) {
                usernameField.setError(userError)
                messageDisplay.report(userError)
                return
            }
            if (!isValidEmail(email)) {
                setFieldError(emailField, if (TextUtils.isEmpty(email)) R.string.login_error_email_empty else R.string.login_error_email_invalid)
                return
            }
            if (TextUtils.isEmpty(password)) {
                setFieldError(passwordField, R.string.login_error_password_empty)
                return
            }
            // For example, "abc12" has 5 characters and gets the length error, while "abc123"
            // passes.
            if (password.length < 6) {
                setFieldError(passwordField, R.string.login_error_password_length)
                return
            }
            pendingUsername = username
            pendingEmail = email
            pendingPassword = password
            awaitingResponse = true
            pendingAction = 2
            setFormEnabled(false)
            messageDisplay.report(getString(R.string.status_connecting))
            app.socketClient.checkUsername(username)
            cancelAuthTimeout()
            mainHandler.postDelayed(authTimeoutTask, 6000)
            return
        }
        // The plain e-mail login still validates the username, because it is saved and used as the
        // session name before the sign-in starts.
        username = if (usernameField.value as String? != null) usernameField.value.toString()
            .trim { it <= ' ' } else ""
        val email = if (emailField.value as String? != null) emailField.value.toString()
            .trim { it <= ' ' } else ""
        val password = if (passwordField.value as String? != null) passwordField.value.toString() else ""
        val usernameError = validateUsername(username, false)
        if (usernameError != null) {
            usernameField.setError(usernameError)
            messageDisplay.report(usernameError)
            return
        }
        if (!isValidEmail(email)) {
            setFieldError(emailField, if (TextUtils.isEmpty(email)) R.string.login_error_email_empty else R.string.login_error_email_invalid)
            return
        }
        // Login checks only that the password is non-empty; the 6-character minimum applies to
        // registration only.
        if (TextUtils.isEmpty(password)) {
            setFieldError(passwordField, R.string.login_error_password_empty)
            return
        }
        // The username is stored before the request, so it is prefilled on the next fresh start
        // even if this sign-in fails.
        AppUtils.saveLoginUser(this, username)
        app.sessionData.setUserName(username)
        // Does the same steps as beginSignInAttempt, inline.
        attemptCount++
        requestInFlight = true
        mainHandler.removeCallbacks(emailTimeoutTask)
        mainHandler.postDelayed(emailTimeoutTask, 30000)
        val attemptId = attemptCount
        setFormEnabled(false)
        messageDisplay.report(getString(R.string.status_sending_login))
        // Email/password sign-in request against Firebase
        val firebaseAuth = auth
        I_2.f(email)
        I_2.f(password)
        val tenantId = firebaseAuth.i
        // The attempt number goes into the listener so its completion can be compared with the
        // current attempt; registering with the activity ties the Task listener to the activity's
        // lifecycle.
        EmailSignInRequest(firebaseAuth, email, false, null, password, tenantId)
            .A(firebaseAuth, tenantId, firebaseAuth.l)
            .addOnCompleteListener(
                this,
                AuthCompleteListener(this, attemptId, username, 0)
            )
    }

    fun formatAuthError(errorDetail: String?): String {
        // An empty detail gets the generic message; a non-empty one is localized by AppUtils with
        // auth_error_fallback as the fallback resource.
        return if (TextUtils.isEmpty(errorDetail)) {
            getString(R.string.auth_error_default)
        } else {
            AppUtils.localizeApiError(this, errorDetail, R.string.auth_error_fallback, true)
        }
    }

    /**
     * The argument is the inverse of isBusy: setFormEnabled(false) marks a request as running and
     * makes submitForm return early, while setFormEnabled(true) releases the form again.
     */
    fun setFormEnabled(enabled: Boolean) {
        // isBusy has to be set before updateSubmitButton runs, because that method reads it to
        // choose the processing title.
        isBusy = !enabled
        formState.loading = enabled
        formState.busy = isBusy
        updateSubmitButton()
    }

    fun setFieldError(field: IntHolder<*>, resId: Int) {
        val msg = getString(resId)
        field.setError(msg)
        messageDisplay.report(msg)
    }

    fun refreshModeUi() {
        val isGoogle = authMethod === SignInType.GOOGLE
        // The same derived state is read again by updateModeButtons, so both stay consistent for
        // one authMethod and emailMode pair.
        val state = createAuthState(authMethod, emailMode)
        formState.primaryEnabled = state.enabled
        formState.registerMode = isGoogle
        formState.modeLabel = getString(if (isGoogle) R.string.login_google_label else R.string.login_email_label)
        formState.secondaryLabel = getString(if (isGoogle) R.string.login_google_quick_sub else R.string.login_email_quick_sub)
        formState.modeButtonLabel = getString(if (isGoogle) R.string.login_switch_to_email else R.string.login_switch_to_google)
        formState.switchEnabled = state.pending
        // Login-only parts show only in AuthMode.LOGIN, so switching to REGISTER hides them on the
        // next recomposition.
        formState.loginVisible = emailMode === AuthMode.LOGIN
        // Both button updates come after the field writes, because they read authMethod and
        // emailMode again and must show the new mode.
        updateModeButtons()
        updateSubmitButton()
    }

    fun loadDeviceInfo() {
        // Called from onCreate and again from onResume, so a language changed while the screen was
        // paused shows up on return.
        val language = AppUtils.getLanguageCode(this)
        formState.language = language
        formState.primaryImageRes = R.drawable.login_image_primary
        formState.secondaryImageRes = R.drawable.login_image_secondary
        formState.welcomeTitle = getString(R.string.login_welcome_title)
        formState.welcomeSubtitle = getString(R.string.login_welcome_subtitle)
    }

    fun updateSubmitButton() {
        // The checks run in priority order: busy first, then Google, then register, then login;
        // while busy the icon is cleared to 0.
        if (isBusy) {
            formState.setPageTitle(getString(R.string.pending_processing))
            formState.iconRes = 0
            return
        }
        if (authMethod === SignInType.GOOGLE) {
            formState.iconRes = R.drawable.ic_auth_launch
            formState.setPageTitle(getString(R.string.pending_connect_google))
            return
        }
        if (emailMode === AuthMode.REGISTER) {
            formState.iconRes = R.drawable.ic_auth_register
            formState.setPageTitle(getString(R.string.pending_create_account))
            return
        }
        formState.iconRes = R.drawable.ic_auth_submit
        formState.setPageTitle(getString(R.string.pending_login))
    }

    fun updateModeButtons() {
        val state = createAuthState(authMethod, emailMode)
        formState.pendingFlag = state.active
        // buttonVariant starts at 1, which selects the register label; only 2 selects the login
        // label.
        val label = getString(if (buttonVariant == 2) R.string.login_mode_login else R.string.login_mode_register)
        formState.submitLabel = label
    }

    fun validateUsername(username: String?, nullError: Boolean): String? {
        // Lengths count UTF-16 chars: "ab" is too short, 3 to 20 characters pass, and 21 or more
        // are too long.
        if (TextUtils.isEmpty(username)) {
            return getString(if (nullError) R.string.login_error_username_null else R.string.login_error_username_empty)
        }
        if (username!!.length < 3) {
            return getString(R.string.login_error_username_short)
        }
        return if (username.length > 20) getString(R.string.login_error_username_long) else null
    }

    override fun onNotice(notice: String) {
        // Notices can arrive on another thread, so they go to the UI thread; the last argument, 0
        // here and 1 in onTextNotice, tells LoginStatusTask which source it came from.
        runOnUiThread(LoginStatusTask(this, notice, 0))
    }

    override fun onFishingUpdate(updateData: JSONObject?) {
        // A null payload is ignored and leaves the attempt and its timer running.
        if (updateData == null) {
            return
        }
        // Stops the 30 s timer and marks no request in flight before the UI task runs, so a late
        // Firebase completion no longer counts as pending.
        cancelEmailTimeout()
        runOnUiThread(LoginTask(this, 0))
    }

    override fun onStateUpdate(stateData: JSONObject?) {
        if (stateData == null) {
            return
        }
        cancelEmailTimeout()
        runOnUiThread(LoginTask(this, 0))
    }

    override fun onTextNotice(notice: String) {
        runOnUiThread(LoginStatusTask(this, notice, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The guide button gets ActivityClickListener with action 3.
        findViewById<View>(R.id.main_nav_guide).setOnClickListener(ActivityClickListener(this, 3))

        // Missing spot values become empty strings, so FormState never receives null for them.
        val spotLabel = SpotPicker.getSpotLabel(this)?:""
        formState.spotTitle = SpotPicker.getSpotTitle(this) ?: ""
        formState.searchQuery.value = spotLabel
        // Must be set before any submit, because submitForm reads auth on the e-mail login path.
        auth = FirebaseAuth.getInstance()

        formState.usernameTitle = getString(R.string.login_username_title)
        formState.emailTitle = getString(R.string.login_email_title)
        formState.passwordTitle = getString(R.string.login_password_title)
        formState.headerTitle = getString(R.string.login_page_title)
        formState.headerSubtitle = getString(R.string.login_page_subtitle)
        formState.usernameHint = getString(R.string.login_username_hint)
        formState.registerHint = getString(R.string.login_register_username_hint)
        formState.logoRes = R.drawable.img_topic_error
        formState.firstTabLabel.value = getString(R.string.login_mode_login)
        formState.secondTabLabel.value = getString(R.string.login_mode_register)
        formState.passwordToggleLabel.value = getString(R.string.login_password_show)

        (findViewById<View>(R.id.compose_view) as ComposeView).setContent(
            ComposableContent(
                920158821,
                SettingsScreenLambda(
                    formState,
                    loginActions,
                    1
                ),
                true
            )
        )

        // A fresh start prefills the last saved username and empties e-mail and password; a
        // restore brings back the mode and the status text instead.
        if (savedInstanceState == null) {
            val lastUser = AppUtils.getLoginUser(this)
            usernameField.setInitial(lastUser)
            emailField.setInitial("")
            passwordField.setInitial("")
        } else {
            val savedMethod = savedInstanceState.getString("login.auth_method")
            // A missing or unknown saved name makes valueOf throw IllegalArgumentException, so
            // both cases fall back to Google, and e-mail mode falls back to login the same way.
            authMethod = if (TextUtils.isEmpty(savedMethod)) {
                SignInType.GOOGLE
            } else {
                try {
                    SignInType.valueOf(savedMethod!!)
                } catch (_: IllegalArgumentException) {
                    SignInType.GOOGLE
                }
            }
            val savedMode = savedInstanceState.getString("login.email_mode")
            emailMode = if (TextUtils.isEmpty(savedMode)) {
                AuthMode.LOGIN
            } else {
                try {
                    AuthMode.valueOf(savedMode!!)
                } catch (_: IllegalArgumentException) {
                    AuthMode.LOGIN
                }
            }
            val savedMessage = savedInstanceState.getString("login.status")
            // The status is restored only when non-empty, matching onSaveInstanceState, which
            // writes an empty string when there is none.
            if (!TextUtils.isEmpty(savedMessage)) {
                messageDisplay.report(savedMessage!!)
            }
        }

        // Starts as the placeholder string, so a failed lookup leaves a value that the check below
        // rejects.
        var webClientId = getString(R.string.bootstrap_status)
        try {
            webClientId = getString(R.string.default_web_client_id)
        } catch (_: Exception) {
            // falls back to the placeholder, which disables Google sign-in below
        }
        // Google sign-in is set up only for a non-empty id that differs from the placeholder;
        // otherwise the helper stays null and the Google path reports an error.
        if (!TextUtils.isEmpty(webClientId) && webClientId != getString(R.string.bootstrap_status)) {
            // Sign-in options derived from the defaults, requesting an ID token for the web client id
            val defaults = GoogleSignInOptions.v
            HashSet<Scope>()
            HashMap<Any, Any>()
            I_2.i(defaults)
            val scopes = HashSet<Scope>(defaults.b)
            val serverClientId = defaults.g
            val account: Account? = defaults.c
            val hostedDomain = defaults.s
            val extensions = GoogleSignInOptions.c(defaults.t)
            val logSessionId = defaults.u
            I_2.f(webClientId)
            // The condition passes only when the defaults carry no server client id or the same id
            // as webClientId.
            I_2.a(
                "two different server client ids provided",
                serverClientId == null || serverClientId == webClientId
            )
            scopes.add(GoogleSignInOptions.w)
            if (scopes.contains(GoogleSignInOptions.z)) {
                val redundantScope = GoogleSignInOptions.y
                if (scopes.contains(redundantScope)) {
                    scopes.remove(redundantScope)
                }
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.x)
            }
            val options = GoogleSignInOptions(
                3,
                ArrayList(scopes),
                account,
                true,
                defaults.e,
                defaults.f,
                webClientId,
                hostedDomain,
                extensions,
                logSessionId
            )
            googleSignInHelper = GoogleSignInHelper(
                this,
                SignInApis.googleSignInApi,
                options,
                ResultMapper(26)
            )
        } else {
            googleSignInHelper = null
        }

        // AndroidX requires the result launcher to be registered before the activity reaches
        // STARTED, which is why this happens in onCreate.
        signInLauncher = registerForActivityResult(
            ActionStub(3),
            SignInResultCallback(this, 8)
        )
        // These run after the saved mode was restored, so the first frame shows the restored mode.
        updateModeButtons()
        refreshModeUi()
        loadDeviceInfo()

        val logoutReason = AppUtils.getLastLogoutReason(this)
        // The literal comes first so a null reason matches nothing; each of the four listed
        // reasons shows the same session-expired text, and any other reason shows none.
        if ("invalid_session"?.equals(logoutReason) == true) {
            messageDisplay.report(getString(R.string.login_error_session_expired))
        } else if ("duplicate_login"?.equals(logoutReason) == true) {
            messageDisplay.report(getString(R.string.login_error_session_expired))
        } else if ("server_logout"?.equals(logoutReason) == true) {
            messageDisplay.report(getString(R.string.login_error_session_expired))
        } else if ("login_timeout"?.equals(logoutReason) == true) {
            messageDisplay.report(getString(R.string.login_error_session_expired))
        }

    }

    override fun onDestroy() {
        // Drops both pending timeouts, which hold references to this activity, so neither runs
        // after it is destroyed.
        cancelAuthTimeout()
        cancelEmailTimeout()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        loadDeviceInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same keys that onCreate reads back on restore.
        outState.putString("login.auth_method", authMethod.name)
        outState.putString("login.email_mode", emailMode.name)
        outState.putString(
            "login.status",
            if (messageDisplay == null) "" else (messageDisplay.value as String).toString()
        )
        super.onSaveInstanceState(outState)
    }

    override fun onServerMessage(
        text: String,
        username: String,
        isResponse: Boolean
    ) {
        // Both branches differ only in the boolean, so the task gets isResponse along with the
        // text and username, and runs on the UI thread.
        val result = if (isResponse) LoginSubmitTask(this, text, true, username) else LoginSubmitTask(this, text, false, username)
        runOnUiThread(result)
    }

    override fun showMessage(message: String) {
        // While a username check is pending, messages go to LoginStatusTask with mode 2 instead of
        // the base activity's display.
        if (awaitingResponse) {
            runOnUiThread(LoginStatusTask(this, message, 2))
            return
        }
        super.showMessage(message)
    }

    companion object {

        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun launchBootstrap(activity: LoginActivity) {
                 // Without a current user nothing happens and the activity stays open; once it is
                 // finishing, the launcher has been started already.
                 if (activity.app.sessionData.user == null || activity.isFinishing) {
                    return
                }
                // Push extras are copied only when this activity was opened with from_push set;
                // missing numbers are forwarded as -1 or 0L.
                val intent = Intent(
                    activity,
                    com.belrenia.client.ui.BootstrapActivity::class.java
                )
                if (activity.getIntent() != null && activity.getIntent()
                        .getBooleanExtra("from_push", false)
                ) {
                    intent.putExtra("from_push", true)
                    intent.putExtra(
                        "open_instance",
                        activity.getIntent().getBooleanExtra("open_instance", false)
                    )
                    intent.putExtra("instance_id", activity.getIntent().getIntExtra("instance_id", -1))
                    intent.putExtra("spot_name", activity.getIntent().getStringExtra("spot_name"))
                    intent.putExtra("water_name", activity.getIntent().getStringExtra("water_name"))
                    intent.putExtra("push_reason", activity.getIntent().getStringExtra("push_reason"))
                    intent.putExtra("haul_json", activity.getIntent().getStringExtra("haul_json"))
                    intent.putExtra("setup_json", activity.getIntent().getStringExtra("setup_json"))
                    intent.putExtra(
                        "deferred_haul_emotion_key",
                        activity.getIntent().getStringExtra("deferred_haul_emotion_key")
                    )
                    intent.putExtra(
                        "deferred_haul_emotion_to_user_id",
                        activity.getIntent().getLongExtra("deferred_haul_emotion_to_user_id", 0L)
                    )
                    intent.putExtra(
                        "deferred_haul_emotion_instance_id",
                        activity.getIntent().getIntExtra("deferred_haul_emotion_instance_id", -1)
                    )
                    intent.putExtra(
                        "deferred_haul_emotion_haul_id",
                        activity.getIntent().getLongExtra("deferred_haul_emotion_haul_id", 0L)
                    )
                    intent.putExtra(
                        "deferred_haul_emotion_to_user_name",
                        activity.getIntent().getStringExtra("deferred_haul_emotion_to_user_name")
                    )
                }
                // After the flags are added the next activity starts, and finish removes the login
                // screen from the back stack.
                intent.addFlags(335577088)
                activity.startActivity(intent)
                activity.finish()
            }

        @JvmStatic
        fun onEmailModeSelected(
            activity: LoginActivity,
            targetMode: AuthMode
        ) {
            // A busy form ignores mode taps entirely.
            if (!activity.isBusy) {
                val email = if (activity.emailField.value as String? != null) activity.emailField.value
                    .toString() else ""
                val password = if (activity.passwordField.value as String? != null) activity.passwordField.value
                    .toString() else ""
                // Tapping the tab of the mode already shown, with non-blank e-mail and password,
                // acts as submit: in LOGIN with both filled, tapping LOGIN submits while tapping
                // REGISTER switches modes.
                if (activity.emailMode === targetMode && email.trim { it <= ' ' }
                        .isNotEmpty() && password.trim { it <= ' ' }.isNotEmpty()) {
                    var view = activity.getCurrentFocus()
                    // Without a focused view the decor view's window token is used, so the
                    // keyboard can still be hidden.
                    if (view == null && activity.getWindow() != null) {
                        view = activity.getWindow().decorView
                    }
                    if (view != null) {
                        val imm =
                            activity.getSystemService("input_method") as InputMethodManager?
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                    activity.submitForm()
                    return
                }
                if (!activity.isBusy) {
                    // Switching modes clears the field errors and the status text, then
                    // refreshModeUi redraws labels and buttons for the new mode.
                    activity.emailMode = targetMode
                    activity.clearFields()
                    activity.messageDisplay.report("")
                    activity.refreshModeUi()
                }
            }
        }

        @JvmStatic
        fun isValidEmail(email: String?): Boolean {
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

}
