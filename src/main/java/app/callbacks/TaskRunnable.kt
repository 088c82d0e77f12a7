/*
 * Packs a small job as an integer task code plus two untyped slots, first and second. On run() it
 * picks one branch by that code, casts the slots to the types that branch expects and forwards
 * them to an activity, ad, consent, billing, job or session object. Nothing checks the slots when
 * an instance is built, so the code must be paired with matching objects; a mismatch only shows up
 * as a ClassCastException inside run(). Several branches read or change shared static state in
 * RewardedAds and ConsentState, and others change fields on the activity they receive. Codes 0 to
 * 28 have their own branches, and every other code falls into the else branch.
 */
package app.callbacks

import app.ads.AdEventListener as AdCallback
import android.app.Activity
import android.app.Dialog
import android.app.job.JobParameters
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Toast
import app.actions.ActivityCallback
import app.ads.AnalyticsConsent
import app.ads.ConsentInfoListener
import app.ads.RewardedAds
import app.solrilin.JsonUtils as ApiCalls
import app.belrenia.billing.BillingManager
import app.belrenia.dto.BelreniaRankingEntryDto as UserRankingEntry
import app.belrenia.dto.BelreniaRankingDto as UserRankingSnapshot
import app.belrenia.ui.AppUtils
import app.client.ui.BootstrapStepTask
import app.client.ui.FishLexiconRunnable
import app.client.ui.FishingSetupAdapter
import app.client.ui.LexiconState
import d0.c_2 as ComposableContent
import consent.ConsentState
import app.consentrequest.ConsentRequestConfig
import app.dialog.DialogAction
import app.dispatch.ClickDispatcher
import app.events.ClickEvent
import app.socket.SocketClient as GameClient
import app.game.GameEvents
import app.haul.ui.ClickHandler
import app.json.JsonValues
import app.lexicon.ButtonState
import app.lexicon.ComposeDialogs
import app.lexicon.DialogLambda
import app.lexicon.ItemInfoAction
import app.lexicon.LexiconSuggestion
import app.lexicon.TentToggle
import app.json.JsonParser
import app.ads.AdEventListener as RewardResultCallback
import app.sheet.SheetConfig
import app.util.JsonLists
import com.belrenia.client.BelreniaApp
import com.belrenia.client.R
import com.belrenia.client.ui.BaseActivity
import com.belrenia.client.ui.BootstrapActivity
import com.belrenia.client.ui.EquipmentActivity
import com.belrenia.client.ui.FishLexiconActivity
import com.belrenia.client.ui.FishingEventsActivity
import com.belrenia.client.ui.InstanceActivity
import com.belrenia.client.ui.InstancesActivity
import com.belrenia.client.ui.ProfileActivity
import com.belrenia.client.ui.RecordsActivity
import com.belrenia.client.ui.ShopActivity
import com.belrenia.client.ui.SpotsActivity
import com.belrenia.client.ui.UserRankingActivity
import com.belrenia.client.ui.WatersActivity
import com.bumptech.glide.c_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.consent_sdk.zza
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList

/**
 * The three constructors differ only in which slot gets the activity and in how the code is
 * chosen, and run() reads nothing but these three fields.
 */
class TaskRunnable : Runnable {

    /**
     * Selects the branch in run(). Any value outside 0 to 28 reaches the else branch, which
     * expects a Dialog array in first and a FishLexiconRunnable in second.
     */
    @JvmField
    val task: Int
    /**
     * Depending on task, this holds the receiver (app, activity, adapter, manager or service), the
     * callback for codes 1 and 2, the toast text for 3, the Intent for 7, or the dialog array for
     * 28 and above.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(task: Int, first: Any?, second: Any?) {
        // Stores the slots in the order given, so the caller must place each object where the
        // chosen branch casts it.
        this.task = task
        this.first = first
        this.second = second
    }

    constructor(activity: Activity?, intent: Intent?, extra: String?) {
        // Fixes the code to 7, the start-activity branch, and puts the activity in second and the
        // intent in first, matching the casts in that branch.
        this.task = 7
        this.second = activity
        this.first = intent
    }

    /**
     * The caller picks the code, but the activity always lands in second, which fits the branches
     * that cast second to Activity, such as 1, 2, 3, 4 and 7.
     */
    constructor(activity: Activity?, first: Any?, task: Int) {
        this.task = task
        this.second = activity
        this.first = first
    }

    /**
     * Each branch does its own casts, so a slot of the wrong type throws in that branch instead of
     * being skipped.
     */
    override fun run() {
        when (task) {
            // Consent branch. It proceeds only while the app reports active and its current
            // activity is the same instance held in second, so a runnable for an activity that has
            // since been replaced does nothing.
            0 -> {
                val app = first as BelreniaApp
                if (app.isActive()) {
                    val current = app.currentActivity
                    val consentForm = second as Activity
                    if (current === consentForm) {
                        // The attach call comes before the consent checks, so it runs even when
                        // consent is already done or already requested.
                        AnalyticsConsent.attach(consentForm)
                        // A finishing or destroyed activity is skipped, and so is any run after
                        // consentDone or requested has been set; requested is only set on the
                        // update path below.
                        if (!consentForm.isFinishing && !consentForm.isDestroyed && !ConsentState.consentDone && !ConsentState.requested) {
                            val consentInfo = zza.zza(consentForm).zzb()
                            // The consent info is stored in ConsentState before either path runs,
                            // so both the cached path and the update path work with the same
                            // object.
                            ConsentState.consentInfo = consentInfo
                            // With cached info the form is shown at once, but only if that info
                            // already allows ad requests; otherwise this run does nothing more and
                            // does not set requested.
                            if (ConsentState.useCachedInfo) {
                                if (consentInfo.canRequestAds()) {
                                    ConsentState.showConsentForm(consentForm)
                                }
                            } else {
                                // The flag is set before the update call is made, so another run
                                // of this branch that arrives before the listeners respond skips
                                // the request.
                                ConsentState.requested = true
                                // A separate ConsentInfoListener bound to this activity is passed
                                // for the success callback and for the failure callback.
                                consentInfo.requestConsentInfoUpdate(
                                    consentForm,
                                    ConsentRequestConfig(),
                                    ConsentInfoListener(consentForm),
                                    ConsentInfoListener(consentForm)
                                )
                            }
                        }
                    }
                }
            }
            // Rewarded item ad. The callback in first either hears back here with a reason or is
            // handed on to showAd together with the ad.
            1 -> {
                val activity = second as Activity
                val finishing = activity.isFinishing
                val callback = first as AdCallback
                if (!finishing && !activity.isDestroyed) {
                    val ad = RewardedAds.itemAd
                    val info = RewardedAds.itemInfo
                    // When no ad is cached, a prefetch is scheduled and the caller is told at once
                    // why: "loading" if a load is already running, otherwise "not_loaded", with
                    // that reason attached to the slot's info.
                    if (ad == null) {
                        RewardedAds.scheduleItemPrefetch(activity)
                        val slotReady = if (RewardedAds.itemLoading) "loading" else "not_loaded"
                        callback.onEvent(slotReady, info.withReason(slotReady))
                    } else {
                        // The slot is reset before the ad is shown, so the same ad object is not
                        // handed out a second time. The final true marks the item slot; branch 2
                        // passes false for the haul slot.
                        RewardedAds.resetItem()
                        RewardedAds.showAd(activity, ad, info, callback, true)
                    }
                } else {
                    // A finishing or destroyed activity gets "activity_not_available" with the
                    // shared empty info, not the slot's own info.
                    callback.onEvent("activity_not_available", RewardedAds.emptyInfo.withReason("activity_not_available"))
                }
            }
            // Same flow as branch 1, but for the haul slot: it uses haulAd, haulInfo, haulLoading
            // and resetHaul, and passes false as the last showAd argument.
            2 -> {
                val activity = second as Activity
                val finishing = activity.isFinishing
                val callback = first as RewardResultCallback
                if (!finishing && !activity.isDestroyed) {
                    val ad = RewardedAds.haulAd
                    val info = RewardedAds.haulInfo
                    if (ad == null) {
                        RewardedAds.scheduleHaulPrefetch(activity)
                        val slotReady = if (RewardedAds.haulLoading) "loading" else "not_loaded"
                        callback.onEvent(slotReady, info.withReason(slotReady))
                    } else {
                        RewardedAds.resetHaul()
                        RewardedAds.showAd(activity, ad, info, callback, false)
                    }
                } else {
                    callback.onEvent("activity_not_available", RewardedAds.emptyInfo.withReason("activity_not_available"))
                }
            }
            // Codes 3 to 6 are one-line forwards: a long toast of first's text in the activity
            // from second, the subscription dialog, a click event, and a game event string.
            3 -> Toast.makeText(second as Activity?, first as String?, Toast.LENGTH_LONG).show()
            4 -> (first as BillingManager).showSubscriptionDialog(second as Activity?)
            5 -> (first as ClickDispatcher).onClick(second as ClickEvent?)
            6 -> (first as GameEvents).onEvent(second as String?)
            7 -> {
                val activity = second as Activity
                val intent = first as Intent?
                try {
                    // If no activity matches the intent, the exception below is caught, and the
                    // caller gets no signal that nothing was launched.
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no activity can handle the intent; ignore
                }
            }
            // Hands the JSON message in second to the session data of the app in first.
            8 -> (first as BelreniaApp).sessionData.onMessage(second as JSONObject)
            // Tells the scheduler service that the job in second is finished; the false argument
            // means no reschedule is wanted.
            9 -> (first as JobInfoSchedulerService).jobFinished(second as JobParameters?, false)
            // Detaches the activity's content view, but only when its parent is the exact
            // container passed in second; a view attached elsewhere is left alone.
            10 -> {
                val activity = first as BaseActivity
                val view = activity.contentView
                if (view != null) {
                    val container = second as ViewGroup?
                    if (view.parent === container) {
                        container!!.removeView(activity.contentView)
                        // Clearing the field after removal means a later run with the same
                        // activity finds it null and does nothing.
                        activity.contentView = null
                    }
                }
            }
            // Handles a login failure message for the bootstrap screen; nothing happens once
            // isAlive reports false.
            11 -> {
                val bootstrap = first as BootstrapActivity
                if (bootstrap.isAlive()) {
                    val message = second as String?
                    if ("login_timeout".equals(message, ignoreCase = true)) {
                        bootstrap.onLoginTimeout()
                    } else {
                        // Loading is switched off and the state is reset before the localized
                        // error is shown, with auth_error_login_failed passed along as the
                        // fallback resource.
                        bootstrap.loading = false
                        bootstrap.resetState()
                        bootstrap.statusView.setText(
                            AppUtils.localizeApiError(bootstrap, message, R.string.auth_error_login_failed, true)
                        )
                        // Automatic retry allows at most two attempts. retries is checked before
                        // it is incremented, so values 0 and 1 lead to a retry, and 2 falls
                        // through to proceedToNext.
                        if (bootstrap.autoLogin && bootstrap.credentialsStored && bootstrap.retries < 2) {
                            val token = AppUtils.getSessionToken(bootstrap)
                            val user = AppUtils.getLoginUser(bootstrap)
                            // Both the stored token and the login user must be non-empty;
                            // TextUtils.isEmpty also counts null as empty.
                            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(user)) {
                                bootstrap.retries++
                                bootstrap.statusView.setText(bootstrap.getString(R.string.splash_logging_reconnecting))
                                // The retry posts the bootstrap step task with code 0 on the
                                // status view after 1200 ms. The early return keeps proceedToNext
                                // from running in the same pass.
                                bootstrap.statusView.postDelayed(BootstrapStepTask(bootstrap, 0), 1200L)
                                return
                            }
                        }
                        // Reached when the failure is not retried: auto-login is off, no
                        // credentials are stored, the retries are used up, or the token or user is
                        // missing.
                        bootstrap.proceedToNext()
                    }
                }
            }
            12 -> {
                val activity = first as EquipmentActivity
                val itemKey = second as String?
                val client = activity.app.adController.apiClient as GameClient
                // Sends a dropItem action for the item key in second through the activity's API
                // client; a null key is sent as an empty string.
                ApiCalls.sendAction("itemKey", JsonValues.primitive(itemKey ?: ""), "dropItem", client)
            }
            // Merges one fish population response into the lexicon. A response that arrives when
            // no request is pending is dropped.
            13 -> {
                val lexiconActivity = first as FishLexiconActivity
                val pendingRequest = lexiconActivity.pendingRequest
                if (pendingRequest != null) {
                    val map = lexiconActivity.populationsByFish
                    // The pending request's value is the fish id: the records are filed under it
                    // in populationsByFish, and it is removed from requestedFishIds.
                    val num = pendingRequest.value
                    val records = ArrayList<JSONObject>()
                    (second as JSONObject).optJSONArray("records")?.let {
                        for (i in 0 until it.length()) {
                            it.optJSONObject(i)?.let(records::add)
                        }
                    }
                    map[num] = records
                    lexiconActivity.requestedFishIds.remove(num)
                    // The steps run in a fixed order: store the records, clear the pending
                    // markers, rebuild the rows from filteredFish, then ask for the next pending
                    // request.
                    lexiconActivity.pendingRequest = null
                    val list = lexiconActivity.filteredFish
                    lexiconActivity.updateExpandedSpecies(list)
                    lexiconActivity.buildRows(list)
                    lexiconActivity.requestNextPending()
                    // If the selected fish is the one just loaded, the selection is cleared and
                    // showFishActions is called with it.
                    lexiconActivity.selectedFish?.let {
                        if (it.id == num) {
                            lexiconActivity.selectedFish = null
                            lexiconActivity.showFishActions(it)
                        }
                    }
                }
            }
            // Rebuilds the lexicon from a new fish array in these steps: parse it, rebuild allFish
            // as grouped rows, publish the suggestions, refresh the rows, then open any population
            // dialog a selection was waiting for.
            14 -> {
                val fishArray = second as JSONArray?
                val lexiconActivity = first as FishLexiconActivity
                val list = lexiconActivity.parseFishList(fishArray)
                lexiconActivity.fishList = list
                val allFish = lexiconActivity.allFish
                // allFish is cleared first, so each response replaces the rows instead of adding
                // to them.
                allFish.clear()
                var speciesName: String? = null
                for (fishItem in list) {
                    val groupName = lexiconActivity.getFishDisplayName(fishItem)
                    // A header row with id -1 is added whenever the display name differs from the
                    // previous item's. Names A, A, B give header A, A, A, header B, B, and equal
                    // names that are not next to each other get separate headers.
                    if (!TextUtils.equals(speciesName, groupName)) {
                        allFish.add(LexiconState(groupName, -1, lexiconActivity.getString(R.string.group_species_meta, groupName), true))
                        speciesName = groupName
                    }
                    allFish.add(LexiconState(groupName, fishItem.id, lexiconActivity.getString(R.string.group_variant_meta, fishItem.name), false))
                }
                // Every row, headers included, is copied field for field into a suggestion.
                val suggestions = ArrayList<LexiconSuggestion>()
                for (state in allFish) {
                    suggestions.add(LexiconSuggestion(state.group, state.id, state.label, state.isHeader))
                }
                lexiconActivity.viewModel.suggestions.value = suggestions
                val list2 = lexiconActivity.filteredFish
                lexiconActivity.updateExpandedSpecies(list2)
                lexiconActivity.updateCountTitle(list2)
                lexiconActivity.buildRows(list2)
                val list3 = lexiconActivity.fishList
                // A selectedFishId above 0 opens the dialog for the first matching fish that has
                // populations; a match without populations is skipped and the search continues.
                if (lexiconActivity.selectedFishId > 0 && list3 != null && !list3.isEmpty()) {
                    for (fishItem2 in list3) {
                        if (fishItem2.id != lexiconActivity.selectedFishId) {
                            continue
                        }
                        val populations = fishItem2.populations ?: continue
                        val label = lexiconActivity.selectedFishName
                        // The stored selectedFishName takes priority over the parsed fish name as
                        // the dialog title.
                        AppUtils.showFishPopulationDialog(lexiconActivity, label ?: fishItem2.name, populations)
                        // Resetting the id and name makes the dialog open once, not again on every
                        // later reload.
                        lexiconActivity.selectedFishId = -1
                        lexiconActivity.selectedFishName = null
                        break
                    }
                }
                lexiconActivity.applyPendingSelection()
            }
            // Searches the event array for activeEventId. A null array, or no match, leaves the
            // pending id and label untouched.
            15 -> {
                val eventsActivity = first as FishingEventsActivity
                val json = second as JSONArray?
                var idx = 0
                while (json != null && idx < json.length()) {
                    val event = json.optJSONObject(idx)
                    if (event != null) {
                        // "id" is read first and "fishId" is the fallback, so an entry with
                        // neither key gets id 0.
                        val effectiveId = event.optInt("id", event.optInt("fishId", 0))
                        if (effectiveId == eventsActivity.activeEventId) {
                            val populations = event.optJSONArray("populations")
                            AppUtils.showFishPopulationDialog(eventsActivity, eventsActivity.pendingLabel, populations)
                            // Resetting activeEventId to -1 and the label to empty ends the
                            // search, so only the first match opens a dialog.
                            eventsActivity.activeEventId = -1
                            eventsActivity.pendingLabel = ""
                            break
                        }
                    }
                    idx++
                }
            }
            16 -> {
                val activity = first as InstanceActivity
                // Removes the overlay named by the string in second from the instance screen.
                activity.removeOverlay(second as String?)
            }
            // Builds and shows the instance setup sheet. Nothing happens unless the app, its
            // session data and its ad controller are all present.
            17 -> {
                val instanceAdapter = first as FishingSetupAdapter
                val activity = instanceAdapter.activity
                if (activity.app != null && activity.app.sessionData != null && activity.app.adController != null) {
                    // A null instance becomes an empty object, so every opt call below returns its
                    // default.
                    val instance = (second as JSONObject?) ?: JSONObject()
                    val active = InstanceActivity.isInstanceActive(instance)
                    val authenticated = activity.app.sessionData.isAuthenticated()
                    val selfId = BaseActivity.getUserId(activity.app.sessionData.user)
                    val ownerId = instance.optLong("startedByUserId", -1L)
                    // The user counts as the owner only for an active instance with a positive own
                    // id equal to startedByUserId. The owner default of -1 can never equal a
                    // positive id.
                    val self = active && selfId > 0L && selfId == ownerId
                    val startedByName = instance.optString("startedByUserName", "")
                    val spinning = instance.optBoolean("allowSpinning", true)
                    val fishingTour = instance.optBoolean("allowFishingTour", false)
                    val campfire = instance.optBoolean("campfireEnabled", false)
                    val handler = ActivityCallback(activity, 10)
                    // canRun decides whether the toggles can be used: on an active instance only
                    // the owner may change them, otherwise any authenticated user may.
                    val canRun = if (active) self else authenticated
                    // buttonValue gathers the sheet's icon, texts, toggles and actions as values
                    // that the dialog content reads.
                    val buttonValue = ButtonState(1)
                    buttonValue.iconState.value = R.drawable.baseline_configure_24
                    buttonValue.titleText.value = activity.getString(
                        if (active) R.string.instance_done else R.string.instance_publish
                    )
                    buttonValue.descriptionText.value = activity.getString(
                        if (active) R.string.instance_publish_desc else R.string.instance_setup_desc
                    )
                    // The starter's name is shown only for an active instance with a non-blank
                    // name, and users who are not the owner also get the observer caption.
                    if (active && startedByName != null && !startedByName.trim().isEmpty()) {
                        buttonValue.hintText.value = activity.getString(R.string.instance_started_by, startedByName)
                    }
                    if (active && !self) {
                        buttonValue.captionText.value = activity.getString(R.string.instance_observer_hint)
                    }
                    // Spinning defaults to allowed when its key is missing, while campfire, like
                    // the tour toggle, defaults to off.
                    val spinningToggle = TentToggle("spinning", activity.getString(R.string.instance_allow_spinning), spinning, canRun)
                    // The tour toggle starts as "allowFishingTour". A missing key
                    // gives false, so the toggle starts off.
                    val fishingTourToggle = TentToggle("tour", activity.getString(R.string.instance_allow_fishing_tour), fishingTour, canRun)
                    val campfireToggle = TentToggle("campfire", activity.getString(R.string.instance_campfire), campfire, canRun)
                    val colorState = arrayOf(spinningToggle, fishingTourToggle, campfireToggle)
                    buttonValue.colorState.value = colorState.asList()
                    // Actions are: cancel every time, stop only for the owner of an active
                    // instance, then a primary action.
                    val shapeState = ArrayList<ItemInfoAction>()
                    shapeState.add(ItemInfoAction(R.drawable.baseline_close_24, "cancel", activity.getString(R.string.form_cancel)))
                    if (active && self) {
                        shapeState.add(ItemInfoAction(R.drawable.baseline_stop_24, "stop", activity.getString(R.string.instance_stop)))
                    }
                    val primaryIcon = if (active || authenticated) R.drawable.baseline_playing_cards_24 else R.drawable.baseline_admin_panel_settings_24
                    // Primary label: active and owner gives update, active and not owner gives
                    // close, inactive and authenticated gives publish, and otherwise login. The
                    // admin icon is used only when the instance is inactive and the user is not
                    // authenticated.
                    val primaryRes = if (active) {
                        if (self) R.string.instance_update else R.string.form_close
                    } else if (authenticated) {
                        R.string.instance_publish_action
                    } else {
                        R.string.auth_action_login
                    }
                    shapeState.add(ItemInfoAction(primaryIcon, "primary", activity.getString(primaryRes)))
                    buttonValue.shapeState.value = shapeState
                    // ClickHandler receives active, authenticated and canRun together with the
                    // same ActivityCallback that DialogAction wraps, so both paths report back
                    // through one callback object.
                    ComposeDialogs.showDialog(
                        activity,
                        0,
                        0.92f,
                        SheetConfig(4),
                        ComposableContent(
                            1703444952,
                            DialogLambda(buttonValue, ClickHandler(active, authenticated, handler, canRun), DialogAction(handler, 19), 2),
                            true
                        )
                    )
                }
            }
            // Builds the instance list from the water array and writes a summary: the empty text
            // for zero instances, otherwise a count such as 3.
            18 -> {
                val instancesActivity = first as InstancesActivity
                val waterArray = second as JSONArray?
                val instances = instancesActivity.buildInstances(waterArray)
                val instanceSummary = if (instances.isEmpty()) {
                    instancesActivity.getString(R.string.waters_instances_empty).toString()
                } else {
                    instancesActivity.getString(R.string.waters_instances_summary_count, instances.size).toString()
                }
                // The status text is written to the InstancesActivity held by activityHolder,
                // which need not be the same object as instancesActivity.
                val holderActivity = instancesActivity.activityHolder.payload as InstancesActivity
                holderActivity.instancesState.statusText = instanceSummary
                instancesActivity.updateInstances(instances)
                instancesActivity.updateSpotInfo(waterArray)
            }
            // Binds the profile JSON in second, which may be null.
            19 -> (first as ProfileActivity).bindProfile(second as JSONObject?)
            // Parses the records response and publishes each record as its string form. An
            // unparsable string or a missing list publishes an empty list.
            20 -> {
                val session = (first as RecordsActivity).session
                val root = JsonParser.parse(second as String?)
                val records = if (root != null) c_2.b(root, "records") else null
                val candidateValue = records?.map { it.toString() }
                val value = candidateValue ?: emptyList()
                session.status.value = value
                // The flag is true when at least 20 records came back: 20 records give true, 19
                // give false.
                session.active.value = value.size >= 20
            }
            // Shows a long toast with the shop list error text, formatted with the message from
            // second.
            21 -> {
                val shopActivity = first as ShopActivity
                val message = second as String?
                Toast.makeText(shopActivity, shopActivity.getString(R.string.shop_list_error, message), Toast.LENGTH_LONG).show()
            }
            // First shows the spots cached for the current water. Then, if second is a user object
            // with a positive id and that cache is null or empty, enterSpot is called.
            22 -> {
                val spotsActivity = first as SpotsActivity
                spotsActivity.showSpots(spotsActivity.parseSpots(spotsActivity.session.getSpotsForWater(spotsActivity.waterId)))
                val json = second as JSONObject?
                if (json != null) {
                    // "id" is tried first and "userId" is the fallback; when both are missing the
                    // value is -1, which fails the positive check.
                    val userId = json.optLong("id", json.optLong("userId", -1L))
                    if (userId > 0L) {
                        val cache = spotsActivity.session.getSpotsForWater(spotsActivity.waterId)
                        if (cache == null || cache.length() == 0) {
                            spotsActivity.enterSpot()
                        }
                    }
                }
            }
            // Shows newly fetched spots. An empty result shows the empty message; otherwise the
            // header gets the count title, the summary text and the location icon.
            23 -> {
                val data = second as JSONArray?
                val spotsActivity = first as SpotsActivity
                val fetchedSpots = spotsActivity.parseSpots(data)
                val messenger = spotsActivity.messenger
                if (fetchedSpots.isEmpty()) {
                    messenger.showMessage(R.string.spots_empty)
                } else {
                    // The header is updated through the messenger's owner cast to SpotsActivity,
                    // so that owner must be a SpotsActivity or the cast throws.
                    val owner = messenger.owner as SpotsActivity
                    val countText = owner.getString(R.string.spots_count, fetchedSpots.size)
                    val header = owner.viewModel
                    header.setTitle(countText)
                    header.message.value = owner.getString(R.string.spots_summary)
                    header.retryCount.value = R.drawable.baseline_location_on_24
                }
                // showSpots runs in both cases, even with an empty list.
                spotsActivity.showSpots(fetchedSpots)
            }
            // Parses one ranking page and publishes it as a snapshot; an unparsable string leaves
            // the ranking state untouched.
            24 -> {
                val rankingState = (first as UserRankingActivity).rankingState
                val root = JsonParser.parse(second as String?)
                if (root != null) {
                    val usersPayload = JsonLists.objects(root, "users")
                    // Each user becomes one entry. A userId of 0 falls back to the "id" field, and
                    // the raw payload is kept with the entry.
                    val users = usersPayload.map { payload ->
                        UserRankingEntry(
                            c_2.p(payload, "rank"),
                            c_2.q(payload, "userId").takeIf { it != 0L }
                                ?: c_2.q(payload, "id"),
                            c_2.y(payload, "name"),
                            c_2.q(payload, "score"),
                            c_2.p(payload, "xp"),
                            c_2.p(payload, "haulCount"),
                            payload
                        )
                    }
                    val total = c_2.p(root, "total")
                    val start = c_2.p(root, "start")
                    val limit = c_2.p(root, "limit")
                    val focusUserId = c_2.q(root, "focusUserId")
                    val focusRank = c_2.p(root, "focusRank")
                    val search = c_2.y(root, "search")
                    rankingState.snapshot.value = UserRankingSnapshot(
                        users,
                        total,
                        start,
                        limit,
                        focusUserId,
                        focusRank,
                        search,
                        root
                    )
                    // The step moves only when the response contains "start", and it is kept at 1
                    // or more, so a start of 0 or below becomes 1.
                    if (root.containsKey("start")) {
                        rankingState.setStep(if (start < 1) 1 else start)
                    }
                    rankingState.setFlag(c_2.c(root, "searchMatched"))
                    // True while step - 1 + users.size is below total. For example, step 21 with
                    // 20 users and a total of 50 gives 40 < 50, so the flag stays true.
                    rankingState.loadingState.value = rankingState.getStep() - 1 + users.size < total
                    rankingState.committedText = ""
                }
            }
            25 -> {
                val activity = first as UserRankingActivity
                activity.showHaulPopup(second as JSONObject?)
            }
            // Branch 26 parses the water array once.
            26 -> {
                val waterData = second as JSONArray?
                val activity = first as WatersActivity
                val parseWaters = activity.parseWaters(waterData)
                // That one parsed list feeds the map, the summary, the list rows and finally
                // openPendingWater, so all of them see the same data.
                activity.setMapWaters(parseWaters)
                activity.updateSummary(parseWaters)
                activity.publishRows(activity.buildListItems(parseWaters))
                activity.openPendingWater(parseWaters)
            }
            // Recomputes instancesEnabled from the supporter status and reloads the waters. When
            // second is a user object with a positive id and no waters are cached,
            // refreshUserWaters is also called.
            27 -> {
                val activity = first as WatersActivity
                activity.instancesEnabled = activity.waterData.isSupporter()
                activity.reloadWaters()
                val userWaters = second as JSONObject?
                if (userWaters != null) {
                    // Same id fallback as in branch 22: "id" first, then "userId", then -1, which
                    // fails the positive check.
                    val userId = userWaters.optLong("id", userWaters.optLong("userId", -1L))
                    if (userId > 0L) {
                        val cachedWaters = activity.waterData.waters
                        if (cachedWaters == null || cachedWaters.length() == 0) {
                            activity.refreshUserWaters()
                        }
                    }
                }
            }
            // Dismisses the dialog held in slot 0 of the array, then runs the follow-up Runnable;
            // either one may be null. Only index 0 is read, so an empty array throws.
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val dialog = first as Array<Dialog?>
                val element = dialog[0]
                if (element != null) {
                    element.dismiss()
                }
                val next = second as Runnable?
                if (next != null) {
                    next.run()
                }
            }
            else -> {
                // Same dismiss-then-run sequence as code 28, but second must be a
                // FishLexiconRunnable. Every code other than 0 to 28 ends up here.
                @Suppress("UNCHECKED_CAST")
                val dialog = first as Array<Dialog?>
                val element = dialog[0]
                if (element != null) {
                    element.dismiss()
                }
                val next = second as FishLexiconRunnable?
                if (next != null) {
                    next.run()
                }
            }
        }
    }
}
