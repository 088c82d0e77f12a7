/*
 * Runs the launch screen: it reads push extras, waits for a login handshake and a version check,
 * syncs the item catalog, and then opens the instance, events, user or login screen.
 * routeForSession makes every routing decision. onStart, the session listener callbacks and the
 * catalog callback all return to it, and each screen-opening method first passes
 * ensureSessionReady and ensureCatalogSynced. One-shot flags such as navigated, loginNavigated,
 * instanceNavigated, syncRequested and catalogLoading stop any step from running twice, and
 * onLoggedOut resets them. A required update version stored in preferences blocks routing and
 * login, and the screen either shows a non-cancelable dialog or starts an in-app update.
 * Main-looper timeouts fall back to the login screen when the handshake or the session login
 * stalls.
 */
package com.belrenia.client.ui

import appupdate.PlayUpdateComponent
import appupdate.PlayUpdateInfo
import appupdate.PlayUpdateManager

import json.ItemCatalog

import component.ComponentHolder

import app.dialog.AlertDialogFactory

import app.solrilin.JsonUtils

import module.ContextModule

import provider.ManagerProvider

import app.client.ui.BootstrapStepTask
import app.client.ui.CatalogSyncTask

import transport.TransportState

import app.fishing.TutorialOverlay

import app.belrenia.ui.AppUtils
import app.belrenia.ui.CallbackAdapter
import app.belrenia.ui.CatalogEntry
import app.belrenia.ui.SharedEmptyMap
import app.belrenia.ui.SpotPicker
import app.belrenia.ui.Threads

import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.belrenia.client.BelreniaApp
import com.belrenia.client.R

import com.bumptech.glide.Glide

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * The activity listens to session data between onStart and onStop. Its callbacks move their work
 * onto the UI thread with runOnUiThread before they touch views or flags.
 */
class BootstrapActivity : BaseActivity() {

    companion object {

        /**
         * Tries "name", then "Name", then "username", and returns the first one that is not empty.
         * A null user gives "". For {"Name":"Ada"}, the missing "name" gives "", so the result is
         * "Ada".
         */
        @JvmStatic
        fun displayName(user: JSONObject?): String {
            if (user == null) return ""
            var value = user.optString("name", "")
            if (!TextUtils.isEmpty(value)) return value
            value = user.optString("Name", "")
            if (!TextUtils.isEmpty(value)) return value
            return user.optString("username", "")
        }

        /**
         * "userId" is read only when "id" is missing or not a number. So {"userId":7} gives true,
         * but {"id":0,"userId":7} gives false because the 0 from "id" wins.
         */
        @JvmStatic
        fun hasUserId(user: JSONObject?): Boolean {
            return user != null && user.optLong("id", user.optLong("userId", -1)) > 0
        }

        /**
         * Same rule as hasUserId.
         */
        @JvmStatic
        fun isValidUser(user: JSONObject?): Boolean = hasUserId(user)

        /**
         * Same rule as hasSpotInstance.
         */
        @JvmStatic
        fun isValidInstance(instance: JSONObject?): Boolean = hasSpotInstance(instance)

        /**
         * The instance needs a positive "id" (or "instanceId" when "id" is missing) and a
         * "spotDetails" object. An id on its own does not count.
         */
        @JvmStatic
        fun hasSpotInstance(instance: JSONObject?): Boolean {
            if (instance == null) return false
            val id = instance.optInt("id", instance.optInt("instanceId", -1))
            return id > 0 && instance.optJSONObject("spotDetails") != null
        }
    }

    @JvmField
    var statusText: TextView? = null
    @JvmField
    var retryText: TextView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    var logoView: ImageView? = null
    var versionText: TextView? = null
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var appUpdateManager: PlayUpdateManager? = null
    /**
     * catalogLoaded turns true after a sync finishes. catalogLoading is true while a sync task
     * runs, so ensureCatalogSynced never starts a second one. catalogFailed marks an error until
     * the user retries.
     */
    var catalogLoaded = false
    @JvmField
    var catalogLoading = false
    @JvmField
    var catalogFailed = false
    /**
     * One-shot guard for the events and user screens. instanceNavigated and loginNavigated guard
     * their screens the same way, and onLoggedOut clears all of them.
     */
    var navigated = false
    /**
     * Makes requestCatalogSync send its three server requests only once until the next reset.
     */
    var syncRequested = false
    var loginNavigated = false
    var instanceNavigated = false
    /**
     * True while a login or an instance is awaited. statusTimeoutTask opens login only if this is
     * still true when it fires.
     */
    @JvmField
    var waitingForAuth = false
    /**
     * Reset to 0 when routing reaches the user page. The retries property reads and writes it.
     */
    @JvmField
    var retryCount = 0
    /**
     * Push-start fields filled by readIntentExtras. openInstance and openLogin pass them on under
     * the same extra keys.
     */
    var fromPush = false
    var openInstance = false
    var openFishingEvents = false
    var haulCount = 0
    var instanceId = -1
    var spotName: String? = ""
    var waterName: String? = ""
    var pushReason: String? = ""
    var haulJson = ""
    var setupJson = ""
    var emotionKey = ""
    var emotionToUserId = 0L
    var emotionInstanceId = -1
    var emotionHaulId = 0L
    var emotionToUserName = ""
    /**
     * authRequested is set once the version handshake has been started. authReady is set only by a
     * successful login. onStop clears authRequested while authReady is still false, so the next
     * onStart starts the handshake again.
     */
    var authRequested = false
    var authReady = false
    @JvmField
    var updateRequired = false
    @JvmField
    var updateVersionName = ""
    @JvmField
    var updateVersionCode = 0
    /**
     * Keeps startImmediateUpdate from launching a second flow. It is cleared whenever the code
     * falls back to the store page.
     */
    @JvmField
    var updateInProgress = false
    /**
     * The launcher is registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity is started. The update result
     * itself is ignored.
     */
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    /**
     * Carries statusTimeoutTask. timeoutHandler carries authTimeoutTask, so each timeout can be
     * cancelled on its own.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 10 seconds after a wait starts. If the wait is still on when it fires, it gives up
     * and opens login.
     */
    val statusTimeoutTask = Runnable {
        if (waitingForAuth) {
            openLogin()
        }
    }
    /**
     * Posted 5 seconds after the handshake starts. Without a login success by then, it runs the
     * login-timeout path, which clears the stored token.
     */
    val authTimeoutTask = Runnable {
        if (!authReady) {
            onLoginTimeout()
        }
    }

    /**
     * Reads the stored required version code and compares it with 315, the code that
     * ensureSessionReady reports as installed. For example, a stored 320 sets the update fields
     * and returns early. A stored 300 removes the three stored keys. A stored 0 removes nothing.
     */
    fun checkRequiredUpdate() {
        val prefs = getSharedPreferences("belrenia_session", MODE_PRIVATE)
        val requiredVersion = prefs.getInt("required_update_version_code", 0)
        if (requiredVersion > 0 && requiredVersion > 315) {
            updateRequired = true
            updateVersionCode = requiredVersion
            updateVersionName = prefs.getString("required_update_version_name", "") ?: ""
            val installedFromPlay = isPlayStoreInstall()
            val fallbackUrl = prefs.getString("required_update_download_url", "")
            return
        }
        // A stored requirement at or below the installed code is already met, so its keys are
        // deleted.
        if (requiredVersion > 0) {
            prefs.edit()
                .remove("required_update_version_code")
                .remove("required_update_version_name")
                .remove("required_update_download_url")
                .apply()
        }
        // After the handshake has been requested, an updateRequired set by an earlier call stays
        // set here.
        if (!authRequested) {
            updateRequired = false
            updateVersionCode = 0
            updateVersionName = ""
        }
    }

    /**
     * Shows the spot-loading text for a push-opened instance and the general waiting text
     * otherwise.
     */
    fun showWaiting() {
        waitingForAuth = true
        statusText?.setText(if (openInstance) R.string.fishing_loading_spot else R.string.bootstrap_waiting)
        // Removing the old post first leaves exactly one pending timeout, even when waits are
        // restarted repeatedly.
        cancelStatusTimeout()
        mainHandler.postDelayed(statusTimeoutTask, 10000)
    }

    fun cancelStatusTimeout() {
        mainHandler.removeCallbacks(statusTimeoutTask)
    }

    /**
     * The checks run in a fixed order: session readiness, the stored logout reason, an existing
     * spot instance, a missing user, and finally the user page. Each branch returns, so one call
     * picks at most one destination. A branch that cannot finish yet returns and waits for a later
     * callback to call this again.
     */
    fun routeForSession() {
        if (!ensureSessionReady()) return
        // When the socket client has no session token, any earlier wait is dropped and its timeout
        // is cancelled.
        if (app != null) {
            val client = app?.socketClient
            if (client != null && TextUtils.isEmpty(client.sessionToken)) {
                waitingForAuth = false
                cancelStatusTimeout()
            }
        }
        val token = AppUtils.getSessionToken(this)
        val storedUser = AppUtils.getLoginUser(this)
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(storedUser)) {
        }
        // The reason was saved by onLoggedOut or onLoginTimeout. It is checked before any session
        // data is read.
        val lastLogoutReason = AppUtils.getLastLogoutReason(this)
        if ("duplicate_login" == lastLogoutReason) {
            navigated = false
            syncRequested = false
            loginNavigated = false
            waitingForAuth = false
            statusText?.setText(R.string.error_session_invalid)
            openLogin()
            finish()
            return
        }
        if ("invalid_session" == lastLogoutReason || "server_logout" == lastLogoutReason) {
            navigated = false
            syncRequested = false
            loginNavigated = false
            waitingForAuth = false
            statusText?.setText(R.string.error_session_invalid)
            openLogin()
            finish()
            return
        }
        // For a spam ban the activity stays open with a message. It neither opens login nor
        // finishes.
        if (lastLogoutReason != null && lastLogoutReason.trim().isNotEmpty() && lastLogoutReason.trim().lowercase(Locale.ROOT).contains("spam_ban")) {
            navigated = false
            syncRequested = false
            loginNavigated = false
            waitingForAuth = false
            cancelStatusTimeout()
            statusText?.setText(R.string.open_login_spam_ban_message)
            return
        }
        val user = app?.sessionData?.user
        val instance = app?.sessionData?.instance
        // A spot instance takes priority over the user. The fishing-events request is honoured
        // only when a user id is also present.
        if (hasSpotInstance(instance)) {
            requestCatalogSync()
            // This returns false while the catalog is loading. The catalog callback's onLoaded
            // then calls routeForSession again.
            if (!ensureCatalogSynced()) return
            syncCatalogTarget(app?.sessionData?.user)
            if (openFishingEvents && hasUserId(app?.sessionData?.user)) {
                openFishingEvents()
            } else {
                openInstance(instance)
            }
            return
        }
        if (!hasUserId(user)) {
            // With a stored token and user name, a session login is started instead of sending the
            // user to the login screen.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(storedUser)) {
                var textId = R.string.bootstrap_waiting_login
                if (app != null) {
                    val socketClient = app?.socketClient
                    if (socketClient != null && waitingForAuth) {
                        val connected = socketClient.socket.isConnected
                        val inFlight = socketClient.loginInFlight
                        val clientToken = socketClient.sessionToken
                        // A login with this token is already running.
                        if (!TextUtils.isEmpty(clientToken) && clientToken == token && (connected || inFlight)) {
                            statusText?.setText(if (openInstance) R.string.fishing_loading_spot_login else textId)
                            return
                        }
                    }
                }
                // The trimmed stored name and the token are set before requestSessionLogin is
                // called. The 10-second status timeout then covers the login, and onLoginSuccess
                // or onLoginFailed continues from there.
                waitingForAuth = true
                statusText?.setText(if (openInstance) R.string.fishing_loading_spot_login else textId)
                val connected = app?.socketClient?.socket?.isConnected ?: false
                val inFlight = app?.socketClient?.loginInFlight ?: false
                app?.sessionData?.setUserName(storedUser.trim())
                app?.socketClient?.setSessionToken(token)
                app?.socketClient?.requestSessionLogin(storedUser.trim(), token)
                cancelStatusTimeout()
                mainHandler.postDelayed(statusTimeoutTask, 10000)
                return
            }
            // No user id and no stored credentials: only a fresh login can help.
            statusText?.setText(R.string.error_session_invalid)
            openLogin()
            finish()
            return
        }
        requestCatalogSync()
        if (!ensureCatalogSynced()) return
        syncCatalogTarget(user)
        // A push that asks for an instance waits for that instance instead of showing the user
        // page.
        if (openInstance) {
            showWaiting()
            return
        }
        if (needsSpotSetup(user)) {
            showWaiting()
            return
        }
        // Every precondition has passed, so the wait and retry state is cleared before leaving.
        waitingForAuth = false
        retryCount = 0
        cancelStatusTimeout()
        openUserPage(user)
    }

    /**
     * Any exception from dismiss is swallowed. The reference is always dropped, so
     * showUpdateDialog can build a new dialog.
     */
    fun resetRetry() {
        if (dialog != null) {
            try {
                dialog?.dismiss()
            } catch (ignored: Exception) {
            }
        }
        dialog = null
    }

    /**
     * Returns true only after a sync has finished. Every path that starts a sync, or cannot start
     * one, returns false, so callers stop and wait for onLoaded to re-enter routeForSession. It
     * needs a session user with an id.
     */
    fun ensureCatalogSynced(): Boolean {
        if (catalogLoaded) return true
        if (catalogLoading) return false
        val user = app?.sessionData?.user ?: return false
        if (!hasUserId(user)) return false
        catalogLoading = true
        catalogFailed = false
        progressBar?.let {
            it.progress = 0
            it.visibility = View.VISIBLE
        }
        retryText?.visibility = View.GONE
        // Each callback posts its work to the main looper because the sync task runs on
        // Threads.executor.
        val callback = object : CatalogCallback {
            override fun onLoaded(list: ArrayList<CatalogEntry>?) {
                Handler(Looper.getMainLooper()).post {
                    // catalogLoaded is set before routing, so the ensureCatalogSynced call inside
                    // routeForSession returns true instead of starting another sync.
                    catalogLoading = false
                    catalogLoaded = true
                    routeForSession()
                }
            }

            override fun onProgress(current: Int, max: Int) {
                Handler(Looper.getMainLooper()).post {
                    progressBar?.let {
                        it.max = max
                        it.progress = current
                    }
                }
            }

            // Shows the retry link. Its click handler, set in onCreate, starts the sync again.
            override fun onError() {
                Handler(Looper.getMainLooper()).post {
                    catalogLoading = false
                    catalogFailed = true
                    statusText?.setText(R.string.catalog_error)
                    progressBar?.visibility = View.GONE
                    retryText?.visibility = View.VISIBLE
                }
            }
        }
        val context = applicationContext
        // Only the application class can supply the catalog. Any other context falls through to
        // the end with nothing loaded.
        if (context is BelreniaApp) {
            val client = context.socketClient
            var catalog: JSONArray? = null
            if (client != null) {
                // The cached catalog is turned into a string and parsed again as a JSON array. A
                // blank string or a parse error counts as no catalog.
                val itemCatalog: ItemCatalog? = (client.socket.connection as TransportState).cache.itemCatalog
                val raw = itemCatalog?.toString()
                if (raw != null && raw.trim().isNotEmpty()) {
                    catalog = try {
                        JSONArray(raw)
                    } catch (error: JSONException) {
                        null
                    }
                }
            }
            if (catalog != null && catalog.length() != 0) {
                val entries = ArrayList<CatalogEntry>()
                val uniqueEntries = LinkedHashMap<String, CatalogEntry>()
                val versions = LinkedHashMap<String, String>()
                for (index in 0 until catalog.length()) {
                    val item = catalog.optJSONObject(index) ?: continue
                    var imageUrl = ""
                    // The image name comes from "imgName", or from "imgname" when that key is
                    // missing.
                    val imageName = item.optString("imgName", item.optString("imgname", ""))
                    val imageVersion = item.optString("imageVersion", "")
                    val typeClass = item.optString("typeClass", "")
                    var entry: CatalogEntry? = null
                    // Bait fish entries get no item image.
                    if ("baitFish" != typeClass) {
                        val trimmedName = imageName.trim()
                        // The name must be 1 to 120 lowercase letters, digits, underscores, spaces
                        // or hyphens, and spaces become %20. For example, "sea bass" gives
                        // "/img/items/sea%20bass.png" after the base, and "?v=" plus the version
                        // is added only when the version is 3 to 80 hex digits or hyphens.
                        if (trimmedName.matches(Regex("[a-z0-9_ -]{1,120}"))) {
                            // Trailing slashes are stripped from the base so the path joins
                            // without a double slash.
                            val base = "https://www.item-images.example".replace(Regex("/+$"), "")
                            if (base.startsWith("https://")) {
                                imageUrl = base + "/img/items/" + trimmedName.replace(" ", "%20") + ".png"
                                if (imageVersion.matches(Regex("[0-9a-fA-F-]{3,80}"))) {
                                    imageUrl = imageUrl + "?v=" + imageVersion
                                }
                            }
                        }
                        // An entry is made only when a URL was built and a version exists. A
                        // version that fails the hex pattern still gets an entry, just without the
                        // query string.
                        if (imageUrl.isNotEmpty() && imageVersion.isNotEmpty()) {
                            entry = CatalogEntry("items", imageName, imageVersion, imageUrl)
                        }
                    }
                    // In versions, the last version seen for a name wins. uniqueEntries keys on
                    // folder, name and version joined by newlines, and keeps the first of any
                    // duplicates in catalog order.
                    if (entry != null) {
                        versions[imageName] = imageVersion
                        uniqueEntries.putIfAbsent(entry.folder + "\n" + entry.imageName + "\n" + entry.imageVersion, entry)
                    }
                }
                // The version map is published as an unmodifiable copy for other code to read.
                SharedEmptyMap.versions = Collections.unmodifiableMap(HashMap(versions))
                entries.addAll(uniqueEntries.values)
                val adapter = CallbackAdapter.getInstance()
                // The sync task runs on the executor and reports through the callback. Returning
                // false makes the caller wait for it.
                Threads.executor.execute(CatalogSyncTask(entries, adapter, context, callback, 1))
                return false
            }
            // A missing or empty catalog still counts as loaded. The posted onLoaded marks it so
            // and routes again.
            Threads.mainHandler.post { callback.onLoaded(null) }
        }
        catalogLoading = false
        return false
    }

    /**
     * The update check always runs first, and a required update blocks. The first call starts the
     * handshake and arms a 5-second timeout. Later calls return false until a login success sets
     * authReady.
     */
    fun ensureSessionReady(): Boolean {
        checkRequiredUpdate()
        if (updateRequired) {
            showUpdateDialog()
            return false
        }
        if (authReady) return true
        if (authRequested) return false
        authRequested = true
        statusText?.setText(R.string.bootstrap_auth_title)
        val client = app?.socketClient
        if (client != null) {
            // The client's lock is held while the reported version is set and the version policy
            // is sent, or the connection is started when the socket is not connected.
            synchronized(client) {
                client.installedVersionCode = 315
                client.installedVersionName = "3.15"
                if (client.socket.isConnected) {
                    client.sendClientVersionPolicy()
                } else {
                    client.connect()
                }
            }
        }
        // Removing before posting keeps only one auth timeout pending.
        timeoutHandler.removeCallbacks(authTimeoutTask)
        timeoutHandler.postDelayed(authTimeoutTask, 5000L)
        return false
    }

    /**
     * Clears the stored token, records "login_timeout" as the logout reason, clears the client
     * token, disconnects and opens login. None of routeForSession's logout-reason branches matches
     * "login_timeout".
     */
    fun onLoginTimeout() {
        waitingForAuth = false
        cancelStatusTimeout()
        AppUtils.clearSessionToken(this)
        AppUtils.saveLastLogoutReason(this, "login_timeout")
        app?.socketClient?.setSessionToken("")
        app?.socketClient?.disconnect()
        statusText?.setText(R.string.error_session_invalid)
        openLogin()
    }

    /**
     * A user with a positive haulCount only gets maybeCompleteJourney. Otherwise each user id
     * sends at most one journey update for as long as TutorialOverlay.seenKeys holds it. A
     * "paused" journey gets "resume", an "active" one gets nothing, and any other status, or no
     * journey at all, gets "start" with "choose_water".
     */
    fun syncCatalogTarget(target: JSONObject?) {
        if (!hasUserId(target)) return
        // hasUserId has already ruled out a null target.
        if (target!!.optInt("haulCount", 0) > 0) {
            TutorialOverlay.maybeCompleteJourney(app)
            return
        }
        val userId = target.optLong("id", target.optLong("userId", -1))
        var shouldSend = false
        // The add on seenKeys happens under the TutorialOverlay class lock, so only one caller can
        // claim a given id.
        synchronized(TutorialOverlay::class.java) {
            if (userId > 0 && TutorialOverlay.seenKeys.add(userId)) {
                shouldSend = true
            }
        }
        if (!shouldSend) return
        var status = ""
        val journey = app?.sessionData?.findFirstFishingTripJourney()
        if (journey != null) {
            status = journey.optString("status", "")
        }
        if ("paused" == status) {
            TutorialOverlay.sendJourneyUpdate(app, "resume", "")
            return
        }
        if ("active" != status) {
            TutorialOverlay.sendJourneyUpdate(app, "start", "choose_water")
        }
    }

    /**
     * On API level R and above the installer comes from getInstallSourceInfo, and below it from
     * the deprecated getInstallerPackageName. The result is true only for the Play Store package,
     * and a lookup failure is logged and gives false.
     */
    fun isPlayStoreInstall(): Boolean {
        return try {
            val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(packageName)
            }
            "com.android.vending" == installer
        } catch (error: PackageManager.NameNotFoundException) {
            Log.w("FishingApp", "Could not determine app install source", error)
            false
        } catch (error: RuntimeException) {
            Log.w("FishingApp", "Could not determine app install source", error)
            false
        }
    }

    /**
     * Does nothing while an update is in progress or the activity is finishing. With an update
     * intent that has not been started yet, it launches the intent through updateLauncher. Every
     * other outcome, including any exception, clears updateInProgress and opens the store page.
     */
    fun startImmediateUpdate(info: PlayUpdateInfo?) {
        if (updateInProgress || isFinishing) return
        updateInProgress = true
        try {
            val launcher = updateLauncher
            // Both update options (type and asset pack deletion) must be set.
            val optionFlags = 1 or 2
            if (optionFlags != 3) {
                val missing = StringBuilder()
                if (optionFlags and 1 == 0) {
                    missing.append(" appUpdateType")
                }
                if (optionFlags and 2 == 0) {
                    missing.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + missing.toString())
            }
            if (info != null) {
                val pendingIntent: PendingIntent? = info.updateIntent
                // An update info can only start one update flow.
                if (pendingIntent != null && !info.updateStarted) {
                    // The info is marked as started before launching, so a repeated success
                    // listener on the same info cannot launch it again.
                    info.updateStarted = true
                    val intentSender: IntentSender = pendingIntent.intentSender
                    launcher.launch(IntentSenderRequest.Builder(intentSender).build(), null)
                    return
                }
            }
            updateInProgress = false
            openPlayStore()
        } catch (error: Exception) {
            updateInProgress = false
            Log.w("FishingApp", "Could not start immediate Play update", error)
            openPlayStore()
        }
    }

    /**
     * The spot label is used as the logo image URL, loaded with Glide with center crop and the
     * splash image as placeholder. A null or blank label shows the splash image directly.
     */
    fun refreshLogo() {
        val logo = logoView ?: return
        val logoUrl = SpotPicker.getSpotLabel(this)
        versionText?.text = SpotPicker.getSpotTitle(this)
        if (logoUrl != null && logoUrl.trim().isNotEmpty()) {
            Glide.with(this).load(logoUrl).centerCrop()
                .placeholder(R.drawable.splash_logo).into(logo)
            return
        }
        logo.setImageResource(R.drawable.splash_logo)
    }

    /**
     * Has the same gates as the other screen-opening methods. The flag is cleared and bootstrap is
     * marked done before the activity leaves. CLEAR_TOP with SINGLE_TOP reuses an events screen
     * that is already in the task.
     */
    fun openFishingEvents() {
        if (!ensureSessionReady()) return
        if (!ensureCatalogSynced()) return
        if (navigated || isFinishing) return
        navigated = true
        openFishingEvents = false
        AppUtils.markBootstrapDone(this)
        val intent = Intent(this, FishingEventsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Guarded by instanceNavigated, separate from navigated, so a user-page navigation does not
     * block it. The display name is saved as the login name before the instance screen opens.
     */
    fun openInstance(instance: JSONObject?) {
        if (!ensureSessionReady()) return
        if (!ensureCatalogSynced()) return
        if (instanceNavigated || isFinishing) return
        instanceNavigated = true
        val user = app?.sessionData?.user
        val name = displayName(user)
        if (!TextUtils.isEmpty(name)) {
            AppUtils.saveLoginUser(this, name)
            app?.sessionData?.setUserName(name)
        }
        val intent = Intent(this, InstanceActivity::class.java)
        // routeForSession passes only instances that have passed hasSpotInstance. A non-positive
        // id falls back to the push instanceId.
        var id = instance!!.optInt("id", instance.optInt("instanceId", -1))
        if (id <= 0) id = instanceId
        val spot = instance.optJSONObject("spotDetails")
        // The water id is read through JsonUtils.optIntWithFallback with the keys i18Id, i18id and
        // waterId, first on the instance and then on its spotDetails.
        var waterId = JsonUtils.optIntWithFallback(instance, "i18Id", -1, "i18id", "waterId")
        if (waterId <= 0 && spot != null) waterId = JsonUtils.optIntWithFallback(spot, "i18Id", -1, "i18id", "waterId")
        var waterLabel: String? = ""
        if (waterId > 0) {
            waterLabel = AppUtils.getWaterDisplayName(this, "", waterId)
        }
        // Label order: water display name, then the push spot name, then the push water name, then
        // the instance "name". For example, with no water id, an empty spotName and an empty
        // waterName, an instance named "North" is labelled "North".
        if (TextUtils.isEmpty(waterLabel)) waterLabel = if (!TextUtils.isEmpty(spotName)) spotName else waterName
        if (TextUtils.isEmpty(waterLabel)) waterLabel = instance.optString("name", "")
        intent.putExtra("instanceId", id)
        intent.putExtra("spotName", waterLabel)
        // The push fields are forwarded under the same keys readIntentExtras reads, so the next
        // screen can read the push data.
        if (fromPush) {
            intent.putExtra("from_push", true)
            intent.putExtra("open_instance", true)
            intent.putExtra("instance_id", instanceId)
            intent.putExtra("spot_name", spotName)
            intent.putExtra("water_name", waterName)
            intent.putExtra("push_reason", pushReason)
            intent.putExtra("haul_json", haulJson)
            intent.putExtra("setup_json", setupJson)
            intent.putExtra("deferred_haul_emotion_key", emotionKey)
            intent.putExtra("deferred_haul_emotion_to_user_id", emotionToUserId)
            intent.putExtra("deferred_haul_emotion_instance_id", emotionInstanceId)
            intent.putExtra("deferred_haul_emotion_haul_id", emotionHaulId)
            intent.putExtra("deferred_haul_emotion_to_user_name", emotionToUserName)
        }
        AppUtils.markBootstrapDone(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    fun openLogin() {
        // A required update blocks login; a pending auth handshake does not.
        checkRequiredUpdate()
        if (updateRequired) {
            showUpdateDialog()
            return
        }
        // loginNavigated makes only the first call open login. Later calls do nothing.
        if (loginNavigated) return
        loginNavigated = true
        val intent = Intent(this, LoginActivity::class.java)
        if (fromPush) {
            intent.putExtra("from_push", true)
            intent.putExtra("open_instance", true)
            intent.putExtra("instance_id", instanceId)
            intent.putExtra("spot_name", spotName)
            intent.putExtra("water_name", waterName)
            intent.putExtra("push_reason", pushReason)
            intent.putExtra("haul_json", haulJson)
            intent.putExtra("setup_json", setupJson)
            intent.putExtra("deferred_haul_emotion_key", emotionKey)
            intent.putExtra("deferred_haul_emotion_to_user_id", emotionToUserId)
            intent.putExtra("deferred_haul_emotion_instance_id", emotionInstanceId)
            intent.putExtra("deferred_haul_emotion_haul_id", emotionHaulId)
            intent.putExtra("deferred_haul_emotion_to_user_name", emotionToUserName)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Tries the market intent pinned to the Play Store app first. On a missing activity or a
     * security exception it tries the store web page instead. If that fails too, it shows the
     * unavailable text and the update dialog.
     */
    fun openPlayStore() {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belrenia.client"))
        marketIntent.setPackage("com.android.vending")
        try {
            startActivity(marketIntent)
        } catch (ignored: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belrenia.client")))
            } catch (ignoredAgain: ActivityNotFoundException) {
                statusText?.setText(R.string.update_play_store_unavailable)
                showUpdateDialog()
            } catch (ignoredAgain: SecurityException) {
                statusText?.setText(R.string.update_play_store_unavailable)
                showUpdateDialog()
            }
        } catch (ignored: SecurityException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belrenia.client")))
            } catch (ignoredAgain: ActivityNotFoundException) {
                statusText?.setText(R.string.update_play_store_unavailable)
                showUpdateDialog()
            } catch (ignoredAgain: SecurityException) {
                statusText?.setText(R.string.update_play_store_unavailable)
                showUpdateDialog()
            }
        }
    }

    /**
     * Returns when a spot instance exists, because routeForSession sends those to openInstance. A
     * user who still needs a spot waits instead of leaving.
     */
    fun openUserPage(user: JSONObject?) {
        if (!ensureSessionReady()) return
        if (!ensureCatalogSynced()) return
        if (navigated) return
        if (hasSpotInstance(app?.sessionData?.instance)) return
        if (!hasUserId(user)) return
        if (needsSpotSetup(user)) {
            showWaiting()
            return
        }
        navigated = true
        val name = displayName(user)
        if (!TextUtils.isEmpty(name)) {
            AppUtils.saveLoginUser(this, name)
            app?.sessionData?.setUserName(name)
        }
        AppUtils.markBootstrapDone(this)
        val intent = Intent(this, UserActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Runs in onCreate and onNewIntent and overwrites every push field each time, so an intent
     * without extras clears them. The four string fields after the spot, water and push-reason
     * ones default to "", while those three may become null.
     */
    fun readIntentExtras(intent: Intent) {
        fromPush = intent.getBooleanExtra("from_push", false)
        openInstance = intent.getBooleanExtra("open_instance", false)
        openFishingEvents = intent.getBooleanExtra("open_fishing_events", false)
        instanceId = intent.getIntExtra("instance_id", -1)
        spotName = intent.getStringExtra("spot_name")
        waterName = intent.getStringExtra("water_name")
        pushReason = intent.getStringExtra("push_reason")
        haulJson = intent.getStringExtra("haul_json") ?: ""
        setupJson = intent.getStringExtra("setup_json") ?: ""
        emotionKey = intent.getStringExtra("deferred_haul_emotion_key") ?: ""
        emotionToUserId = intent.getLongExtra("deferred_haul_emotion_to_user_id", 0L)
        emotionInstanceId = intent.getIntExtra("deferred_haul_emotion_instance_id", -1)
        emotionHaulId = intent.getLongExtra("deferred_haul_emotion_haul_id", 0L)
        emotionToUserName = intent.getStringExtra("deferred_haul_emotion_to_user_name") ?: ""
    }

    /**
     * The user id comes from "id", or from "userId" when "id" is missing. Unlike hasUserId, only
     * exactly -1 stops it. It sends the water list, shop items and fish list requests without
     * waiting for any of them.
     */
    fun requestCatalogSync() {
        if (syncRequested) return
        val user = app?.sessionData?.user
        val userId = user?.optLong("id", user.optLong("userId", -1)) ?: -1
        if (userId == -1L) return
        syncRequested = true
        app?.adController?.getWaterList(userId, 0, false, true, true, "catalog")
        app?.adController?.getShopItems()
        app?.adController?.getFishList(0, false)
    }

    /**
     * True when the session has no spot instance and either the user has neither "instanceId" nor
     * "myPlaceId", or one of them is positive. For example, {} gives true, {"myPlaceId":4} gives
     * true, and {"instanceId":0,"myPlaceId":0} gives false. A null user gives false.
     */
    fun needsSpotSetup(user: JSONObject?): Boolean {
        if (user == null) return false
        val instanceId = user.optInt("instanceId", 0)
        val placeId = user.optInt("myPlaceId", 0)
        val hasInstanceId = user.has("instanceId")
        val hasPlaceId = user.has("myPlaceId")
        val hasSpot = hasSpotInstance(app?.sessionData?.instance)
        return !hasSpot && (!hasInstanceId && !hasPlaceId || instanceId > 0 || placeId > 0)
    }

    /**
     * Shown only while an update is required and the activity is not finishing, and never twice at
     * once. The label prefers the version name and falls back to the code. The update button opens
     * the store and the cancel button finishes the activity.
     */
    fun showUpdateDialog() {
        if (!updateRequired || isFinishing) return
        if (dialog != null && dialog!!.isShowing) return
        val versionLabel = if (TextUtils.isEmpty(updateVersionName)) updateVersionCode.toString() else updateVersionName
        dialog = AlertDialogFactory.showDialog(this, getString(R.string.update_dialog_title), getString(R.string.update_dialog_message, "3.15", 315, versionLabel, updateVersionCode), getString(R.string.update_now_button), R.drawable.ic_update, { openPlayStore() }, getString(R.string.update_cancel_button), R.drawable.ic_cancel, { finish() })
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // While the update is still required, dismissal drops the reference so the next call can
        // show the dialog again.
        dialog?.setOnDismissListener { dialog ->
            if (updateRequired && !isFinishing) {
                this@BootstrapActivity.dialog = null
            }
        }
    }

    /**
     * Reads the stored requirement again on the UI thread. showUpdateDialog does nothing when no
     * update is required.
     */
    override fun onVersionStatus(params: JSONObject?) {
        runOnUiThread {
            checkRequiredUpdate()
            showUpdateDialog()
        }
    }

    override fun onServerMessage(message: String?) {
    }

    /** The launcher shows no competition result or weekly hint; the next screen shows them on resume. */
    override fun onFishingEvents(events: JSONObject?) {
    }

    /**
     * Saves the reason and resets every one-shot and catalog flag so routing starts fresh.
     * authReady and authRequested are kept, so the handshake is not repeated.
     */
    override fun onLoggedOut(reason: String?) {
        if (reason != null && reason.isNotEmpty()) {
            AppUtils.saveLastLogoutReason(this, reason)
        }
        navigated = false
        syncRequested = false
        catalogLoaded = false
        catalogLoading = false
        catalogFailed = false
        loginNavigated = false
        instanceNavigated = false
        waitingForAuth = false
        cancelStatusTimeout()
        runOnUiThread { routeForSession() }
    }

    /**
     * For example, a density of 2.75 and 16 dp give 44 pixels.
     */
    override fun dp(dp: Int): Int {
        return Math.round(resources.displayMetrics.density * dp)
    }

    override fun onSessionInfo(params: JSONObject?) {
        runOnUiThread { ensureSessionReady() }
    }

    /**
     * A required update stops here and leaves authReady false. Otherwise authReady is set under
     * the BaseActivity class lock, the catalog is requested and routing runs again.
     */
    override fun onLoginSuccess(params: JSONObject?) {
        runOnUiThread {
            waitingForAuth = false
            resetRetry()
            checkRequiredUpdate()
            if (updateRequired) return@runOnUiThread
            synchronized(BaseActivity::class.java) {
                authReady = true
            }
            requestCatalogSync()
            routeForSession()
        }
    }

    override fun onLoginFailed(error: String?) {
        runOnUiThread {
            // Before auth is ready, a failure follows the timeout path: the token is cleared and
            // login opens. After that, only the error text is shown.
            if (!authReady) onLoginTimeout() else statusText?.text = error
        }
    }

    /**
     * The views, update manager, update check, logo and extras are set up in that order. The retry
     * link and progress bar are looked up after them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bootstrap)
        logoView = findViewById(R.id.ivLogo)
        versionText = findViewById(R.id.tv_version)
        statusText = findViewById(R.id.progress)
        // The update component is created once per process.
        val component: ComponentHolder = synchronized(PlayUpdateComponent::class.java) {
            if (PlayUpdateComponent.instance == null) {
                val context = applicationContext
                PlayUpdateComponent.instance = ComponentHolder(ContextModule(context ?: this, 4))
            }
            PlayUpdateComponent.instance
        }
        // The shared component's provider is cast to ManagerProvider, and its result to
        // PlayUpdateManager.
        appUpdateManager = (component.provider as ManagerProvider).get() as PlayUpdateManager
        checkRequiredUpdate()
        refreshLogo()
        readIntentExtras(intent)
        retryText = findViewById(R.id.tvRetry)
        progressBar = findViewById(R.id.pb)
        // The retry click hides the link and shows the loading text. It then requests the sync,
        // which does nothing if one was already requested, and starts ensureCatalogSynced again.
        retryText?.setOnClickListener { view ->
            retryText?.visibility = View.GONE
            statusText?.setText(R.string.catalog_loading)
            requestCatalogSync()
            ensureCatalogSynced()
        }
    }

    /**
     * The activity keeps the new intent, reads its extras again and routes again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentExtras(intent!!)
        routeForSession()
    }

    /**
     * Play installs with a required update fetch the update info and start the immediate update if
     * it is still required when the info arrives. Other installs get the dialog instead.
     */
    override fun onResume() {
        super.onResume()
        refreshLogo()
        if (updateRequired && isPlayStoreInstall() && !updateInProgress) {
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
                if (updateRequired) {
                    startImmediateUpdate(info)
                }
            }
        }
        if (updateRequired && !isPlayStoreInstall()) {
            showUpdateDialog()
        }
    }

    /**
     * Routing from here is what first starts the handshake, through ensureSessionReady.
     */
    override fun onStart() {
        super.onStart()
        app.sessionData.addListener(this)
        routeForSession()
    }

    /**
     * Stops listening, cancels both timeouts and dismisses any dialog.
     */
    override fun onStop() {
        super.onStop()
        app.sessionData.removeListener(this)
        cancelStatusTimeout()
        timeoutHandler.removeCallbacks(authTimeoutTask)
        // An unfinished handshake is started again on the next start.
        if (!authReady) authRequested = false
        resetRetry()
    }

    /**
     * Pushed items end the current wait and its timeout.
     */
    override fun onPushItems(pushItems: JSONArray?) {
        runOnUiThread {
            waitingForAuth = false
            cancelStatusTimeout()
        }
    }

    /**
     * Haul data starts a new wait with the building-instance text and restarts the 10-second
     * timeout.
     */
    override fun onHaulData(haulData: JSONArray?) {
        runOnUiThread {
            waitingForAuth = true
            statusText?.setText(R.string.env_building_instance)
            cancelStatusTimeout()
            mainHandler.postDelayed(statusTimeoutTask, 10000)
        }
    }

    // The launcher's steps under the names its helper tasks (BootstrapStepTask,
    // BootstrapResultHandler, UpdateResultListener, the login-failure task) use.

    /** A user is awaited whose instance has not arrived yet; counted by instanceAttempts. */
    @JvmField
    var awaitingInstance = false

    @JvmField
    var instanceAttempts = 0

    /** Set when a version answer was handled; versionCheckPending while one is awaited. */
    @JvmField
    var versionChecked = false

    @JvmField
    var versionCheckPending = false

    /** Restoring a session from a push: a missing user shows the restore message. */
    @JvmField
    var restoreMode = false

    /** An open instance is resumed instead of routing anew. */
    @JvmField
    var resumeExisting = false

    /**
     * Carries instanceTimeout. cancelInstanceTimeout removes it together with the status timeout.
     */
    @JvmField
    val instanceHandler = Handler(Looper.getMainLooper())

    /**
     * Each run builds a new BootstrapStepTask, so no task state carries over between runs.
     */
    @JvmField
    val instanceTimeout = Runnable { BootstrapStepTask(this, 5).run() }

    @JvmField
    val versionTimeout = Runnable { BootstrapStepTask(this, 6).run() }

    /** Retries automatically after a failed stored-token login; never for a push start. */
    val autoLogin: Boolean
        get() = !fromPush

    /**
     * The same stored-token and stored-name test that routeForSession uses before it starts a
     * session login.
     */
    val credentialsStored: Boolean
        get() = !TextUtils.isEmpty(AppUtils.getSessionToken(this)) && !TextUtils.isEmpty(AppUtils.getLoginUser(this))

    /**
     * Reads and writes go straight through to waitingForAuth.
     */
    var loading: Boolean by this::waitingForAuth

    /** The status line. */
    val statusView: TextView
        get() = statusText!!

    /**
     * Reads and writes go straight through to retryCount.
     */
    var retries: Int by this::retryCount

    /**
     * These four names all re-enter routeForSession, which decides from the current state. Calling
     * any of them is how a paused step resumes.
     */
    fun continueBootstrap() = routeForSession()

    fun proceedToNext() = routeForSession()

    fun resumeSession() = routeForSession()

    fun reloadUser() = routeForSession()

    /**
     * Same contract as ensureSessionReady: true only once the login has succeeded.
     */
    fun prepareSession(): Boolean = ensureSessionReady()

    fun clearDialogs() = resetRetry()

    fun resetState() = resetRetry()

    fun loadStoredUpdate() = checkRequiredUpdate()

    fun showUpdateRequired() = showUpdateDialog()

    fun showStoreUpdate() = openPlayStore()

    fun startInAppUpdate(info: PlayUpdateInfo?) = startImmediateUpdate(info)

    fun needsInstance(user: JSONObject?): Boolean = needsSpotSetup(user)

    /**
     * Removes both the instance timeout and the status timeout.
     */
    fun cancelInstanceTimeout() {
        instanceHandler.removeCallbacks(instanceTimeout)
        cancelStatusTimeout()
    }

    /**
     * Sets the flag and then starts the usual 10-second wait.
     */
    fun awaitInstance() {
        awaitingInstance = true
        showWaiting()
    }

    fun showInstancePicker(user: JSONObject?) = openUserPage(user)

    /**
     * Makes the update manager unless there is one; false when none can be made.
     */
    fun setupUpdateManager(): Boolean {
        // Builds a manager only when onCreate did not get one from the shared component.
        if (appUpdateManager == null) {
            appUpdateManager = PlayUpdateManager(applicationContext)
        }
        return appUpdateManager != null
    }

    /**
     * Takes the loaded user's name as the login name of the session.
     */
    fun applyUser(user: JSONObject?) {
        // Saves the name in the same way openInstance and openUserPage do before they leave.
        val name = displayName(user)
        if (!TextUtils.isEmpty(name)) {
            AppUtils.saveLoginUser(this, name)
            app?.sessionData?.setUserName(name)
        }
    }

    /**
     * One more step of the start is done: the progress bar moves on by a tenth.
     */
    fun updateProgress() {
        progressBar?.let {
            it.visibility = View.VISIBLE
            // The step is a tenth of max, at least 1, and the result never exceeds max. For
            // example, max 100 and progress 95 give 100, and max 5 steps by 1.
            it.progress = Math.min(it.max, it.progress + Math.max(1, it.max / 10))
        }
    }
}
