/*
 * Several imports below use as-aliases, so ProfileScreenCallback, ProfileUiTask, ConsentManager,
 * FriendAction, FriendRow, FriendSection, ProfileState and ProfilePrefs in this class mean the
 * classes imported under those names.
 */
package com.belrenia.client.ui

import app.client.ui.SupporterGenderSetter as ProfileScreenCallback
import actions.ProfileScreenHandler
import app.client.ui.ProfileActionTask as ProfileUiTask
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import com.belrenia.client.BelreniaApp
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.ump.ConsentInformation
import consent.ConsentState as ConsentManager
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import app.lexicon.ProfileFriendAction as FriendAction
import app.lexicon.ProfileFriendRow as FriendRow
import app.lexicon.ProfileFriendSection as FriendSection
import screens.ProfileScreen
import app.lexicon.HomeState as ProfileState
import app.fishing.TutorialOverlay
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker as ProfilePrefs

/**
 * ProfileActivity shows the current user profile with its stats, awards, friends and settings tabs.
 */
class ProfileActivity : BaseActivity() {
    /**
     * vm is the one state object passed to ProfileScreen in onCreate, and every bind method writes
     * its .value properties instead of touching views directly.
     */
    @JvmField val vm = ProfileState()
    var loadingView: View? = null
    /**
     * onStart reads this as the container for the banner; when it is null the banner step is
     * skipped, but ads are still initialised.
     */
    var contentView2: View? = null
    /**
     * Once selectTab has run, this is always one of overview, friends, awards, settings or
     * competitions, and the same value is copied into vm.overviewTitle.
     */
    var selectedTab = "overview"
    @JvmField var pendingRefresh = false

    /**
     * Rebinds the profile on the UI thread when new profile data arrives.
     */
    override fun onFishingUpdate(payload: JSONObject) {
        super.onFishingUpdate(payload)
        // bindProfile writes vm state, so the call is posted to the UI thread, and the payload is
        // used as the user object itself.
        runOnUiThread { bindProfile(payload) }
    }

    /**
     * Forwards the message and, while a refresh is pending, schedules a UI task.
     */
    override fun showMessage(msg: String) {
        super.showMessage(msg)
        // The base class gets the message whether or not a refresh is pending; the task is posted
        // only afterwards.
        if (!pendingRefresh) return
        runOnUiThread(ProfileUiTask(this, 0))
    }

    /**
     * Sets up profile screen UI and loads current profile data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before findViewById below can find the ComposeView.
        setContentView(2131492902)
        // A null label becomes an empty string, so profileUrl never holds null; any other label is
        // trimmed first.
        vm.profileUrl.value = ProfilePrefs.getSpotLabel(this)?.trim().orEmpty()
        vm.userLevel.value = 2131165328
        bindFirstButtons()
        bindButtons(
            2131297044,
            2131297046,
            2131297048,
            2131297050,
            2131297052,
            2131297053,
            2131297054,
            2131297055,
            2131297056,
            2131297043,
        )
        // These labels do not depend on the user payload, so they are resolved once per creation
        // rather than on every bindProfile call.
        vm.zipText.value = getString(2131821844)
        vm.stateText.value = getString(2131821845)
        vm.websiteText.value = getString(2131821843)
        vm.companyText.value = getString(2131821842)
        vm.jobText.value = getString(2131821841)
        vm.descriptionText.value = getString(2131821835)
        vm.noteText.value = getString(2131821832)
        vm.remarkText.value = getString(2131821836)
        vm.commentText.value = getString(2131821833)
        vm.reviewText.value = getString(2131821831)
        vm.headerText.value = getString(2131821769)
        vm.hintText.value = getString(2131821776)
        vm.sortText.value = getString(2131821854)
        vm.searchText.value = getString(2131821855)
        vm.pageText.value = getString(2131821813)
        vm.badgeText.value = getString(2131821810)
        vm.shareText.value = getString(2131821823)
        vm.copyText.value = getString(2131821822)
        vm.reportText.value = getString(2131821819)
        vm.versionText.value = getString(2131821768)
        vm.valueText.value = getString(2131821766)
        vm.noticeText.value = getString(2131821761)
        // Runs before composition so vm.isChecked already holds the consent result on first draw;
        // onResume repeats it.
        updatePrivacyOptions()
        val composeView = findViewById<ComposeView>(2131296919)
        // The callback and the handler are created once, and both receive this activity before the
        // composition captures them.
        val screenCallback = ProfileScreenCallback(this)
        val screenHandler = ProfileScreenHandler(this)
        composeView.setContent {
            ProfileScreen(vm, screenCallback, screenHandler)
        }
        // A missing or empty extra falls back to overview, and selectTab maps any other unknown
        // value to overview as well, e.g. "stats" ends up as "overview".
        selectTab(
            intent
                ?.getStringExtra("profile_initial_tab")
                ?.takeIf { it.isNotEmpty() }
                ?: "overview",
        )
        // If app, sessionData or user is null, bindProfile receives null and shows the logged-out
        // placeholders.
        bindProfile(app?.sessionData?.user)
    }

    /**
     * Sets up ads when the ad controller is available and rebinds the profile.
     */
    override fun onStart() {
        super.onStart()
        // Ads are set up only when adController is non-null; the controller itself is not passed
        // on, and the application cast throws ClassCastException if it is not a BelreniaApp.
        app?.adController?.let {
            AppUtils.initAds(application as BelreniaApp, this)
            contentView2?.let { view ->
                AppUtils.attachBanner(view, application as BelreniaApp)
            }
        }
        // Runs on every start, so returning to this screen shows the session user as it is at that
        // moment.
        bindProfile(app?.sessionData?.user)
    }

    /**
     * Refreshes the privacy options state when returning to the screen.
     */
    override fun onResume() {
        super.onResume()
        updatePrivacyOptions()
    }

    /**
     * Applies profile payload values to the identity, stats, supporter, tutorial, awards and friends sections.
     */
    fun bindProfile(user: JSONObject?) {
        // Without a user every text falls back to a placeholder, supporter state is turned off and
        // the friends tab still gets its four sections; the early return skips all payload
        // parsing.
        if (user == null) {
            vm.nameText.value = getString(2131821647)
            vm.emailText.value = getString(2131822237)
            vm.phoneText.value = ""
            vm.addressText.value = ""
            vm.cityText.value = ""
            vm.countryText.value = ""
            vm.isLoggedIn.value = false
            vm.avatarUrl.value = getString(2131822237)
            vm.profileTitleText.value = ""
            vm.statusText.value = getString(2131821839)
            vm.tagText.value = getString(2131821780)
            vm.labelText.value = getString(2131822237)
            vm.captionText.value = getString(2131822237)
            // Passing false clears vm.isVerified and leaves vm.errorText as it was.
            bindSupporter("undefined", false)
            // With null, bindFriends still builds all four sections, each with no rows, so each
            // one shows its empty message.
            bindFriends(null)
            return
        }
        // name is preferred, then username, then a localized default when both keys are absent.
        val username = user.optString("name", user.optString("username", getString(2131822235)))
        // score wins over points; with neither key present the value is 0.
        val points = user.optInt("score", user.optInt("points", 0))
        val xp = user.optInt("xp", 0)
        val money = user.optInt("money", 0)
        val uniqueHaulCatches = user.optInt("haulCount", 0)
        // Only the participation count is locale-formatted; the six medal counts reach the format
        // string as raw Ints.
        vm.competitionText.value = getString(
            2131820733,
            NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                .format(user.optInt("competitionsParticipated", 0).toLong()),
            user.optInt("competitionGold", 0),
            user.optInt("competitionSilver", 0),
            user.optInt("competitionBronze", 0),
            user.optInt("competitionMedalGold", 0),
            user.optInt("competitionMedalSilver", 0),
            user.optInt("competitionMedalBronze", 0),
        )
        val supporterActive = user.optBoolean("isSupporter", false)
        val supporterUntil = user.optLong("supporterUntil", 0L)
        val supporterGender = user.optString("supporterGender", "undefined")
        val tutorialState = user.optJSONObject("tutorialState")
        // A missing tutorialState, or one without an enabled key, counts as enabled; only an
        // explicit false disables it.
        val tutorialEnabled = tutorialState == null || tutorialState.optBoolean("enabled", true)

        vm.nameText.value = username
        // Values are grouped by the user locale, e.g. 12345 points become "12,345" in an English
        // locale.
        vm.phoneText.value = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(points.toLong())
        vm.addressText.value = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(xp.toLong())
        vm.cityText.value = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(money.toLong())
        // The result is a label, a colon and a space, then the grouped count, e.g. haulCount 7
        // gives "<label>: 7".
        vm.countryText.value =
            getString(2131822239) + ": " + NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(uniqueHaulCatches.toLong())
        // For a present user these are cleared; only the null branch fills them with placeholder
        // text.
        vm.emailText.value = ""
        vm.avatarUrl.value = ""
        // isLoggedIn is driven by the foundingTester flag, which defaults to false.
        vm.isLoggedIn.value = user.optBoolean("foundingTester", false)
        vm.profileTitleText.value = getString(2131821005, username)
        vm.okText.value = getString(android.R.string.ok)

        // An active supporter with a positive supporterUntil gets a formatted date; 0 or a
        // negative value uses the same fallback string as the logged-out status, and inactive
        // supporters get a separate string whatever supporterUntil holds.
        vm.statusText.value =
            if (supporterActive) getString(
                2131821840,
                if (supporterUntil > 0L) AppUtils.formatDate(
                    this,
                    supporterUntil
                ) else getString(2131821839),
            ) else getString(
                2131821838
            )
        vm.tagText.value =
            if (supporterActive) getString(2131821791) else getString(2131821780)
        // The gender defaults to "undefined" when the key is absent, the same value the null
        // branch passes.
        bindSupporter(supporterGender, supporterActive)
        vm.isEnabled.value = tutorialEnabled
        vm.filterText.value = getString(2131821852)
        // The journey is read from the session, not from the user argument.
        val discoveryJourney = app?.sessionData?.findFirstFishingTripJourney()
        val journeyStatus = discoveryJourney?.optString("status", "").orEmpty()
        val nextFishingTripStep = discoveryJourney?.optString("stepKey", "").orEmpty()
        // With no journey a single string is shown; otherwise one format string takes a status
        // label and a step label, and unknown values fall back, e.g. status "done" uses the same
        // label as the no-journey case.
        vm.sectionText.value = if (discoveryJourney == null) {
            getString(2131821808)
        } else {
            getString(
                2131821812,
                when (journeyStatus) {
                    "active" -> getString(2131821805)
                    "paused" -> getString(2131821809)
                    "completed" -> getString(2131821806)
                    "skipped" -> getString(2131821807)
                    else -> getString(2131821808)
                },
                when (nextFishingTripStep) {
                    "choose_spot" -> getString(2131821416)
                    "join_place" -> getString(2131821419)
                    "choose_rod" -> getString(2131821414)
                    "choose_bait" -> getString(2131821411)
                    "cast" -> getString(2131821410)
                    "wait_for_bite" -> getString(2131821424)
                    "strike" -> getString(2131821423)
                    "land_fish" -> getString(2131821420)
                    "decide_catch" -> getString(2131821418)
                    else -> getString(2131821417)
                },
            )
        }
        // The check reads haulCount from the session user, not from the user argument; any count
        // above zero lets TutorialOverlay decide whether to complete the journey.
        if (((app?.sessionData?.user?.optInt(
               "haulCount",
                0
            )
                ?: 0) > 0)
        ) {
            app?.let { TutorialOverlay.maybeCompleteJourney(it) }
        }
        // Recomputes the same haulCount test as above, because it also drives the action text and
        // isSelected.
        val discoveryHasCatch = ((app?.sessionData?.user?.optInt("haulCount", 0) ?: 0) > 0)
        // Branch order matters: a catch or an active journey yields an empty action, a paused
        // journey gets its own string, and anything else, including no journey, gets the default.
        val discoveryPrimaryAction = when {
            discoveryHasCatch || (discoveryJourney?.optString(
               "status",
                ""
            ) == "active") -> ""
            discoveryJourney?.optString("status", "") == "paused" -> getString(2131821405)
            else -> getString(2131821811)
        }
        vm.actionText.value = discoveryPrimaryAction
        // True only with no catch, a journey present and a status other than active, e.g. paused
        // with haulCount 0 gives true, while no journey gives false.
        vm.isSelected.value = !discoveryHasCatch && discoveryJourney != null && discoveryJourney.optString(
               "status",
                ""
            ) != "active"

        // A missing awards object and lists that are absent or empty give the same placeholders,
        // because buildAwardText returns "" in both cases and ifEmpty supplies the default.
        val awardsJson = user.optJSONObject("awards")
        if (awardsJson == null) {
            vm.labelText.value = getString(2131821774)
            vm.captionText.value = getString(2131821773)
        } else {
            vm.labelText.value =
                buildAwardText(awardsJson.optJSONArray("achieved"), true)
                    .ifEmpty { getString(2131821774) }
            vm.captionText.value =
                buildAwardText(awardsJson.optJSONArray("open"), false).ifEmpty { getString(2131821773) }
        }
        bindFriends(user)
    }

    /**
     * Updates the supporter flag and, for supporters, the supporter gender.
     */
    fun bindSupporter(supporterGender: String?, isSupporter: Boolean) {
        vm.isVerified.value = isSupporter
        // vm.isVerified is always updated, but errorText only for supporters, so a non-supporter
        // keeps whatever gender text was set earlier.
        if (!isSupporter) return
        vm.errorText.value = supporterGender ?: "undefined"
    }

    /**
     * Converts friend/request arrays into titled sections for the friends tab.
     */
    fun bindFriends(user: JSONObject?) {
        // Sections are always added in the order active, sent, received, blocked, and the finished
        // list replaces vm.languageCode as a whole.
        val sections = ArrayList<FriendSection>()
        sections.add(
            buildFriendSection(
                2131821795,
                getString(2131821793),
                "active",
                user?.optJSONArray("friends"),
            ),
        )
        sections.add(
            buildFriendSection(
                2131821797,
                getString(2131821799),
                "sent",
                user?.optJSONArray("friendRequestsSent"),
            ),
        )
        sections.add(
            buildFriendSection(
                2131821796,
                getString(2131821798),
                "received",
                user?.optJSONArray("friendRequestsReceived"),
            ),
        )
        sections.add(
            buildFriendSection(
                2131821794,
                getString(2131821792),
                "blocked",
                user?.optJSONArray("blockedFriendUsers"),
            ),
        )
        vm.languageCode.value = sections
    }

    /**
     * Builds one friend-list section plus available actions for that bucket.
     */
    fun buildFriendSection(
        @StringRes emptyMessageRes: Int,
        title: String,
        mode: String,
        items: JSONArray?,
    ): FriendSection {
        val rows = ArrayList<FriendRow>()
        if (items != null) {
            for (i in 0 until items.length()) {
                // Entries that are not JSON objects are skipped instead of failing the whole
                // section.
                val item = items.optJSONObject(i) ?: continue
                val name = item.optString("name", item.optString("username", getString(2131822235)))
                // userId falls back to id, then to -1 when neither key exists.
                val userId = item.optLong("userId", item.optLong("id", -1L))
                val createdAtMs = item.optLong("createdAt", 0L)
                // A createdAt of 0 or below, including a missing key, gives no date and therefore
                // no supporting line; a positive value uses the device date format.
                val createdAtLabel = if (createdAtMs <= 0L) {
                    ""
                } else {
                    DateFormat.getDateFormat(this).format(Date(createdAtMs))
                }
                val supporting = if (createdAtLabel.isEmpty()) {
                    ""
                } else {
                    getString(2131821800, createdAtLabel)
                }
                // Actions depend only on mode, so every row in a section gets the same list:
                // received rows get three actions, and an unknown mode gets none.
                val actions = when (mode) {
                    "active" -> listOf(FriendAction("remove", getString(2131821011)))
                    "sent" -> listOf(FriendAction("cancel", getString(2131821008)))
                    "received" -> listOf(
                        FriendAction("accept", getString(2131821013)),
                        FriendAction("decline", getString(2131821017)),
                        FriendAction("block", getString(2131821006)),
                    )

                    "blocked" -> listOf(FriendAction("unblock", getString(2131821024)))
                    else -> emptyList()
                }
                rows += FriendRow(userId, name, supporting, actions)
            }
        }
        // The empty message is resolved even when rows exist, and the section carries both.
        return FriendSection(title, getString(emptyMessageRes), rows)
    }

    /**
     * Stores the selected profile tab, falling back to the overview, and updates navigation state.
     */
    fun selectTab(tab: String?) {
        // Only the four listed names pass through; null, empty or misspelled values become
        // overview.
        selectedTab =
            when (tab) {
                "friends", "awards", "settings", "competitions" -> tab
                else -> "overview"
            }
        vm.overviewTitle.value = selectedTab
    }

    /**
     * Builds the award text for all categories of one award list.
     */
    fun buildAwardText(array: JSONArray?, achieved: Boolean): String {
        // An empty result tells bindProfile there is nothing to show, and it then substitutes its
        // placeholder.
        if (array == null || array.length() == 0) return ""
        val builder = StringBuilder()
        // Categories always appear in this order, whatever the array order; items whose category
        // matches none of the three are left out.
        appendAwardSection(builder, array, achieved, "haul_progress")
        appendAwardSection(builder, array, achieved, "fish_distinct")
        appendAwardSection(builder, array, achieved, "water_distinct")
        return builder.toString()
    }

    /**
     * Appends one category-specific award block in localized, readable form.
     */
    fun appendAwardSection(
        builder: StringBuilder,
        array: JSONArray?,
        achieved: Boolean,
        category: String,
    ) {
        if (array == null) return
        val categoryBuilder = StringBuilder()
        for (index in 0 until array.length()) {
            val item = array.optJSONObject(index) ?: continue
            // Without an explicit category, derive it from the award key prefix.
            val itemCategory = item.optString("category", "").ifEmpty {
                val key = item.optString("key", "")
                when {
                    // E.g. key haul_score_7500 maps to haul_progress, fish_distinct_12 to
                    // fish_distinct, and an unrecognised key to "", which matches no section.
                    key == "first_catch" || key.startsWith("haul_score_") -> "haul_progress"
                    key.startsWith("fish_distinct_") -> "fish_distinct"
                    key.startsWith("water_distinct_") -> "water_distinct"
                    else -> ""
                }
            }
            // The whole array is scanned once per category, so a buildAwardText call walks it
            // three times.
            if (category != itemCategory) continue
            // A blank line goes only between items, never before the first.
            if (categoryBuilder.isNotEmpty()) {
                categoryBuilder.append("\n\n")
            }
            val key = item.optString("key", "")
            // Known keys use fixed strings; other keys use the payload title, or a generic string
            // when that is empty, e.g. fish_distinct_12 shows its own title.
            val title = when (key) {
                "first_catch" -> getString(2131820584)
                "fish_distinct_5" -> getString(2131820588)
                "fish_distinct_10" -> getString(2131820585)
                "fish_distinct_20" -> getString(2131820586)
                "fish_distinct_30" -> getString(2131820587)
                "fish_distinct_50" -> getString(2131820589)
                "water_distinct_5" -> getString(2131820596)
                "water_distinct_10" -> getString(2131820593)
                "water_distinct_20" -> getString(2131820594)
                "water_distinct_30" -> getString(2131820595)
                "water_distinct_50" -> getString(2131820597)
                "haul_score_5000" -> getString(2131820591)
                "haul_score_7500" -> getString(2131820592)
                "haul_score_10000" -> getString(2131820590)
                else -> item.optString("title", "").ifEmpty { getString(2131821779) }
            }
            val rewardMoney = item.optInt("rewardMoney", 0)
            val rewardXp = item.optInt("rewardXp", 0)
            val progressCurrent = item.optInt("progressCurrent", 0)
            val progressTarget = item.optInt("progressTarget", 0)
            // rewardGranted defaults to true, so an achieved item without the flag never gets the
            // pending-reward line.
            val rewardGranted = item.optBoolean("rewardGranted", true)
            val itemBuilder = StringBuilder(title).append('\n')
            itemBuilder.append(
                getString(
                    2131821778,
                    NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                        .format(rewardMoney.toLong()),
                    NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                        .format(rewardXp.toLong()),
                ),
            )
            // Achieved items get an extra line only when the reward is not yet granted; open items
            // always get a current/target progress line.
            if (achieved && !rewardGranted) {
                itemBuilder.append('\n').append(getString(2131821775))
            } else if (!achieved) {
                // For haul_score keys the target gets a leading ">", e.g. progressCurrent 3200 and
                // progressTarget 5000 are passed as "3,200" and ">5,000" in an English locale.
                itemBuilder.append('\n').append(
                    getString(
                        2131821777,
                        NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                            .format(progressCurrent.toLong()),
                        if (item.optString("key", "").startsWith("haul_score_")) {
                            ">" + NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                                .format(progressTarget.toLong())
                        } else {
                            NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this))
                                .format(progressTarget.toLong())
                        },
                    ),
                )
            }
            categoryBuilder.append(itemBuilder)
        }
        // A category with no matching items adds nothing, not even its heading.
        if (categoryBuilder.isEmpty()) return
        // Blocks are separated by a blank line, and each block is a heading, a newline, then its
        // items.
        if (builder.isNotEmpty()) builder.append("\n\n")
        builder.append(
            when (category) {
                "haul_progress" -> getString(2131821771)
                "fish_distinct" -> getString(2131821770)
                "water_distinct" -> getString(2131821772)
                else -> getString(2131821779)
            },
        ).append('\n').append(categoryBuilder)
    }

    /**
     * Updates the privacy options row based on current consent requirements.
     */
    fun updatePrivacyOptions() {
        // The cached ConsentManager.consentInfo is preferred; otherwise the object returned by
        // zza.zza(this).zzb() is used, and only REQUIRED shows the row, while NOT_REQUIRED and
        // UNKNOWN hide it.
        val privacyOptionsVisible = (ConsentManager.consentInfo
            ?: zza.zza(this).zzb()).getPrivacyOptionsRequirementStatus() ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        vm.isChecked.value = privacyOptionsVisible
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
