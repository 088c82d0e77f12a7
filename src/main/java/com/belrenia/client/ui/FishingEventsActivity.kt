/*
 * Shows one fishing competition screen from a JSON payload. The payload comes first from cached
 * session data and later from the server. bindCompetition fills the observable values of a
 * BonusPickState, which the Compose ConfiguredEventsScreen reads. From there, bindTargetFish,
 * bindLeaderboard (which calls bindMyReward) and setClaimAction cover the sub-sections, and raw
 * JSON is kept in parallel lists so a row's index finds its source object. Haul lookups go through
 * showHaulFor: it tries session history first, then an async request whose reply or failure comes
 * back through onHaulUpdate or showMessage, keyed by pendingHaulId. Server callbacks post their
 * work to the UI thread with runOnUiThread.
 */
package com.belrenia.client.ui

import android.graphics.Color
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.actions.FishingActions
import app.belrenia.ui.AppUtils
import app.belrenia.ui.SpotPicker
import app.callbacks.TaskRunnable
import app.client.ui.EventActionRunnable
import app.client.ui.FishingEventsTask
import app.lexicon.BonusPickState
import app.lexicon.ConfiguredEventsScreen
import app.lexicon.EventsItemUi
import app.lexicon.EventsPrizeUi
import app.lexicon.EventsStandingUi
import com.belrenia.client.BelreniaApp
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class FishingEventsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_ID = 0

        /**
         * Maps a metric key to its label string resource. Null, unknown keys and "count", which
         * callers use as the default metric, all fall through to the last resource.
         */
        fun metricLabelRes(metric: String?): Int = when {
            "length" == metric -> 2131820709
            "weight" == metric -> 2131820712
            "bestScore" == metric -> 2131820710
            "countDistinctFish" == metric -> 2131820708
            "sumBestScoreDistinct" == metric -> 2131820711
            else -> 2131820707
        }

        /**
         * The two distinct-fish metrics have no single target fish, so callers force the target
         * fish id to 0 for them, which hides the target section.
         */
        @JvmStatic fun isDistinctMetric(metric: String?): Boolean {
            return "countDistinctFish" == metric ||
                "sumBestScoreDistinct" == metric
        }

        // Before registration opens, the previous competition (if any) is shown instead.
        fun pickCompetition(leaderboard: JSONObject?, competition: JSONObject?, status: String?): JSONObject? {
            // Only the two early statuses can swap in "previousCompetition", and only when the
            // leaderboard object has one. For example, status "active" returns competition even if
            // a previous one exists. The result may be null when competition is null.
            if (("upcoming" == status || "registration" == status) && leaderboard != null) {
                val previous = leaderboard.optJSONObject("previousCompetition")
                if (previous != null) {
                    return previous
                }
            }
            return competition
        }
    }

    /**
     * Set in onCreate; onCreate and onResume dereference it with !!, so both need the application
     * to be a BelreniaApp.
     */
    @JvmField var app3: BelreniaApp? = null
    val actions: FishingActions = FishingActions(this)
    /**
     * One-shot flag: while true, the next non-null onStateUpdate is posted to the UI thread and
     * the flag is cleared.
     */
    @JvmField var awaitingHaul = false
    /**
     * onLeaderboardReceived drops every payload while this is 0 or below, which includes its
     * starting value -1.
     */
    @JvmField var activeEventId = -1
    @JvmField var pendingLabel = ""
    /**
     * A value of 0 means no haul lookup is outstanding. showHaulFor sets it together with
     * pendingHaul, and both are cleared together on a matching onHaulUpdate or on the failure path
     * in showMessage.
     */
    var pendingHaulId = 0L
    var pendingHaul: JSONObject? = null
    val state = BonusPickState()
    @JvmField var competition: JSONObject? = null
    @JvmField var myReward: JSONObject? = null
    /**
     * Typed Any because it holds a Long reward or competition id, a "pause:<id>" or "resume:<id>"
     * string, or null. setClaimAction enables the claim button only when it is non-null.
     */
    @JvmField var pendingRewardId: Any? = null
    @JvmField var weeklyFishId = 0
    @JvmField var weeklyFishName = ""
    /**
     * One entry per non-null reward object, with an empty JSONArray for rewards without items, so
     * index k matches the k-th entry of rewardsState.
     */
    @JvmField val rewardItemArrays = ArrayList<JSONArray>()
    /**
     * Filled in lockstep with leaderboardMetrics, so both share the index of the displayed
     * leaderboard row.
     */
    @JvmField val leaderboardRows = ArrayList<JSONObject>()
    @JvmField val leaderboardMetrics = ArrayList<String>()
    /**
     * Raw reward item objects in the same order as myRewardItemsState, with null entries skipped
     * in both.
     */
    @JvmField val myRewardItems = ArrayList<JSONObject>()

    /**
     * Negative durations clamp to zero, and integer division drops leftover milliseconds and
     * seconds. For example, 90061000 ms is 90061 s, which gives 1 day, 1 hour and 1 minute and
     * uses the day format; 3599000 ms gives 0 hours and 59 minutes and uses the shorter format.
     */
    fun formatDuration(durationMs: Long): String {
        val totalSeconds = Math.max(0L, durationMs / 1000L)
        val days = totalSeconds / 86400L
        val hours = (totalSeconds % 86400L) / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        return if (days > 0L) {
            getString(2131820690, days, hours, minutes)
        } else {
            getString(2131820691, hours, minutes)
        }
    }

    /**
     * Tries sources in a fixed order: an id of 0 or below shows an error; a haul found in session
     * history opens directly; otherwise an async request goes to adController; without a
     * controller the fallback haul opens; with nothing left the error message is shown.
     */
    fun showHaulFor(haulId: Long, fallbackHaul: JSONObject?) {
        if (haulId <= 0L) {
            showMessage(getString(2131821087))
            return
        }
        // Only runs when session data exists. A miss falls through to the remote request.
        app3?.sessionData?.let { sessionData ->
            val historyHaul = sessionData.findHaulById(haulId)
            if (historyHaul != null) {
                pendingHaul = null
                showHaulPopup(historyHaul)
                return
            }
        }

        // After the request, the result arrives asynchronously. A reply with the same id is
        // handled in onHaulUpdate, and a failure message is handled in showMessage, which opens
        // the stored fallbackHaul.
        val bridge = app3?.adController
        if (bridge != null) {
            pendingHaulId = haulId
            pendingHaul = fallbackHaul
            bridge.getHaulInfoById(haulId)
            return
        }

        if (fallbackHaul != null) {
            showHaulPopup(fallbackHaul)
            return
        }

        showMessage(getString(2131821087))
    }

    /**
     * Shows the haul a leaderboard lookup returned, unwrapped from "haul" when nested.
     */
    fun spectate(haul: JSONObject) {
        showHaulPopup(haul.optJSONObject("haul") ?: haul)
    }

    /**
     * Adds only the positive parts and puts " + " only between parts that are present, so all
     * zeros give "". For example, money 500 and 2 items give "<money text> + <items text>". Money
     * uses the user's locale grouping, and days and items use plural resources.
     */
    fun rewardSummary(money: Int, supporterDays: Int, items: Int): String {
        val b = StringBuilder()
        if (money > 0) {
            b.append(getString(2131820728, NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format(money.toLong())))
        }
        if (supporterDays > 0) {
            if (b.isNotEmpty()) b.append(" + ")
            b.append(resources.getQuantityString(2131689473, supporterDays, supporterDays))
        }
        if (items > 0) {
            if (b.isNotEmpty()) b.append(" + ")
            b.append(resources.getQuantityString(2131689472, items, items))
        }
        return b.toString()
    }

    /**
     * A null payload leaves all state untouched. Otherwise the weekly fish is bound first, then
     * one of three paths runs: no competition, "upcoming", or any other status with the full card.
     */
    fun bindCompetition(payload: JSONObject?) {
        if (payload == null) {
            return
        }
        state.nameState.value = getString(2131820983)
        // Independent of the competition. A fishId of 0 or below uses a generic name string and an
        // empty subtitle image URL.
        payload.optJSONObject("weeklyFish")?.let { weekly ->
            val fishId = weekly.optInt("fishId", 0)
            val fishName = if (fishId > 0) AppUtils.getFishName(this, weekly.optString("fishName", ""), fishId) else getString(2131820984)
            weeklyFishId = fishId
            weeklyFishName = fishName
            state.nameState.value = getString(2131820983)
            state.titleState.value = fishName
            state.imageUrlState.value = getString(2131820981)
            state.subtitleState.value = if (fishId <= 0) "" else AppUtils.resolveFishImageUrl(this, fishName, fishId).orEmpty()
        }

        // Stored in the field, so the rest of bindCompetition reads it through null-safe calls.
        competition = payload.optJSONObject("competition")
        // With no competition, every card section is hidden, the leaderboard lists and rows are
        // emptied with the empty message shown, and the claim button is hidden.
        if (competition == null) {
            state.cardVisible.value = false
            state.detailVisible.value = false
            state.actionVisible.value = false
            state.rewardsVisible.value = false
            state.targetVisible.value = false
            state.detailsVisible.value = true
            state.waterLabelState.value = getString(2131820718)
            state.setUrl("")
            state.timeRangeState.value = ""
            state.setSelected(false)
            setClaimAction(false, "", null)
            state.leaderboardTitleState.value = ""
            state.leaderboardEmpty.value = true
            state.leaderboardEmptyState.value = getString(2131820717)
            leaderboardRows.clear()
            leaderboardMetrics.clear()
            state.leaderboardRowsState.value = ArrayList()
            state.myRewardVisible.value = false
            return
        }

        // A missing status counts as "upcoming".
        val status = competition?.optString("status", "upcoming") ?: "upcoming"
        // "upcoming" shows only the registration start date, clears rewards and the target fish,
        // and still binds the leaderboard. Through pickCompetition, the leaderboard may show the
        // previous competition. A missing registrationStartAt formats Date(0).
        if ("upcoming" == status) {
            state.cardVisible.value = false
            state.detailVisible.value = false
            state.actionVisible.value = false
            state.rewardsVisible.value = false
            state.targetVisible.value = false
            state.detailsVisible.value = true
            val registrationStartAt = competition?.optLong("registrationStartAt", 0L) ?: 0L
            val registrationDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(registrationStartAt))
            state.waterLabelState.value = getString(2131820767, registrationDate)
            state.setUrl("")
            state.timeRangeState.value = ""
            state.setSelected(false)
            state.detailState.value = ""
            bindTargetFish(0, "")
            state.rewardsVisible.value = false
            rewardItemArrays.clear()
            state.rewardsState.value = ArrayList()
            bindLeaderboard(payload, competition, "upcoming")
            myReward = pickCompetition(payload, competition, "upcoming")?.optJSONObject("myReward")
            // Claiming needs an existing, unclaimed reward with non-empty itemIds. Because of "!=
            // false", a missing itemIds string also counts as empty.
            if (myReward == null || myReward?.optBoolean("claimed", false) == true || myReward?.optString("itemIds", "")?.isEmpty() != false) {
                setClaimAction(false, "", null)
            } else {
                setClaimAction(true, getString(2131820689), myReward?.optLong("id"))
            }
            return
        }

        // Every status other than "upcoming" shows all card sections.
        state.cardVisible.value = true
        state.detailsVisible.value = true
        state.detailVisible.value = true
        state.actionVisible.value = true
        state.rewardsVisible.value = true
        val special = competition?.optBoolean("special", false) ?: false
        state.specialLabelState.value = (
            if (competition == null) {
                getString(2131820740)
            } else {
                if (competition?.optBoolean("special", false) == true) getString(2131820714) else getString(2131820740)
            }
        )

        val waterId = competition?.optInt("waterId", -1) ?: -1
        state.waterLabelState.value = AppUtils.getWaterDisplayName(this, competition?.optString("waterName", ""), waterId)
        // The country code is trimmed and lowercased to form a drawable name, so "DE" becomes
        // "ic_country_de". getIdentifier returns 0 when no such drawable exists, and then the URL
        // is left empty.
        val countryCode = AppUtils.getCountryCodeFor(this, competition).trim().lowercase(Locale.ROOT)
        if (countryCode.isEmpty()) {
            state.setUrl("")
        } else {
            val flagResId = resources.getIdentifier("ic_country_$countryCode", "drawable", packageName)
            state.setUrl(if (flagResId == 0) "" else "ic_country_$countryCode")
        }

        // Distinct-fish metrics get target id 0. When the name lookup returns a blank string, the
        // raw "targetFishName" is used, or "Fisch #<id>" if that key is missing.
        val metric = competition?.optString("metric", "count") ?: "count"
        val metricLabel = getString(metricLabelRes(metric))
        val targetFishId = if (isDistinctMetric(metric)) 0 else competition?.optInt("targetFishId", 0) ?: 0
        val targetFishName = if (targetFishId > 0) AppUtils.getFishName(this, competition?.optString("targetFishName", ""), targetFishId) else ""
        bindTargetFish(targetFishId, if (targetFishId > 0 && targetFishName.trim().isEmpty()) {
            competition?.optString("targetFishName", "Fisch #$targetFishId") ?: "Fisch #$targetFishId"
        } else {
            targetFishName
        })

        // Three possible lines: the metric label, the registered, capacity and free-place counts,
        // and an assigned-spot line. The spot line appears only when both assignedSpotId and
        // assignedInstanceId are positive, and the layer defaults to 1.
        val detailsText = StringBuilder(metricLabel)
        detailsText.append("\n").append(
            getString(
                2131820688,
                competition?.optInt("registeredCount", 0) ?: 0,
                competition?.optInt("capacity", 0) ?: 0,
                competition?.optInt("freeRegistrationPlaces", 0) ?: 0
            )
        )
        if ((competition?.optInt("assignedSpotId", 0) ?: 0) > 0 && (competition?.optInt("assignedInstanceId", 0) ?: 0) > 0) {
            detailsText.append("\n").append(
                getString(
                    2131820687,
                    competition?.optInt("assignedSpotId", 0) ?: 0,
                    competition?.optInt("assignedInstanceLayer", 1) ?: 1
                )
            )
        }
        state.detailState.value = detailsText.toString()

        // The countdown is measured against "serverNow" when the payload has it, otherwise against
        // the device clock. Missing startAt or endAt become 0.
        val referenceNow = payload.optLong("serverNow", System.currentTimeMillis())
        val activeStatus = "active" == status
        val startAt = competition?.optLong("startAt") ?: 0L
        val endAt = competition?.optLong("endAt") ?: 0L
        val dateTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        state.detailVisible.value = true
        state.timeRangeState.value = (
            getString(2131820754, dateTimeFormatter.format(Date(startAt))) + "\n" +
                getString(2131820692, dateTimeFormatter.format(Date(endAt)))
        )
        if ("upcoming" == status) {
            val startDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(
                Date(competition?.optLong("registrationStartAt") ?: 0L)
            )
            state.setSelected(true)
            state.countdownState.value = getString(2131820738, startDate)
        } else if (activeStatus) {
            state.setSelected(true)
            state.countdownState.value = getString(2131820760, formatDuration(endAt - referenceNow))
        } else {
            state.setSelected(false)
            state.countdownState.value = ""
        }

        // Null entries are skipped without adding to rewardItemArrays, but the place number still
        // uses the array index. For example, [null, {...}] shows the second entry as "2." with the
        // second-place label.
        val rewards = competition?.optJSONArray("rewards")
        state.rewardsTitleState.value = getString(2131820732)
        rewardItemArrays.clear()
        val rewardsList = ArrayList<EventsPrizeUi>()
        if (rewards != null) {
            var i = 0
            while (i < rewards.length()) {
                val reward = rewards.optJSONObject(i)
                if (reward == null) {
                    i++
                    continue
                }

                val rewardMoney = reward.optInt("money", 0)
                val rewardDays = reward.optInt("supporterDays", 0)
                val rewardItems = reward.optJSONArray("items")
                val prizeItems = ArrayList<EventsItemUi>()
                val hasItems = rewardItems != null && rewardItems.length() > 0
                // The item count in the summary is the array length, while prizeItems below keeps
                // only non-null objects.
                val summary = rewardSummary(rewardMoney, rewardDays, if (rewardItems != null) rewardItems.length() else 0)
                val place = "${i + 1}."
                // Only the first three array positions get a label and a medal image, chosen by
                // the special flag. From index 3 on, the label is empty and the image id is 0.
                val placeLabel = when (i) {
                    0 -> if (special) getString(2131820730) else getString(2131820726)
                    1 -> if (special) getString(2131820731) else getString(2131820727)
                    2 -> if (special) getString(2131820729) else getString(2131820725)
                    else -> ""
                }
                // E.g. first place with money: "1.  <place label> + <summary>". From the fourth
                // place on there is no label, so it reads "4.  <summary>".
                val title = if (placeLabel.isEmpty()) {
                    "$place  $summary"
                } else {
                    "$place  $placeLabel" + (if (summary.isEmpty()) "" else " + $summary")
                }
                val imageResId = when (i) {
                    0 -> if (special) 2131165460 else 2131165483
                    1 -> if (special) 2131165525 else 2131165484
                    2 -> if (special) 2131165404 else 2131165482
                    else -> 0
                }
                if (rewardItems != null) {
                    var itemIndex = 0
                    while (itemIndex < rewardItems.length()) {
                        val item = rewardItems.optJSONObject(itemIndex)
                        if (item != null) {
                            prizeItems.add(toCatchItem(item))
                        }
                        itemIndex++
                    }
                }

                // hasItems already ensures rewardItems is non-null, so the !! holds.
                rewardItemArrays.add(if (hasItems) rewardItems!! else JSONArray())
                rewardsList.add(EventsPrizeUi(imageResId, title, prizeItems))
                i++
            }
        }
        state.rewardsState.value = rewardsList
        // The rewards section is hidden when no non-null reward entries were found.
        state.rewardsVisible.value = rewardsList.isNotEmpty()

        // The leaderboard and myReward come from pickCompetition's result, so in "registration"
        // status they may describe the previous competition while the rewards list describes the
        // current one.
        bindLeaderboard(payload, competition, status)
        myReward = pickCompetition(payload, competition, status)?.optJSONObject("myReward")
        // Branches are tried in order: an unclaimed reward with items; a registration offer that
        // needs status registration or active, not registered and free places above 0; pause or
        // resume for a registered participant of an active competition; otherwise a disabled
        // label. For example, registration with 0 free places falls to the last branch.
        when {
            myReward != null && myReward?.optBoolean("claimed", false) == false && myReward?.optString("itemIds", "")?.isEmpty() == false -> {
                setClaimAction(true, getString(2131820689), myReward?.optLong("id"))
            }

            ("registration" == status || "active" == status) && competition?.optBoolean("registered", false) == false && (competition?.optInt("freeRegistrationPlaces", 0) ?: 0) > 0 -> {
                val fee = NumberFormat.getIntegerInstance(AppUtils.getUserLocale(this)).format((competition?.optInt("entryFee") ?: 0).toLong())
                setClaimAction(true, getString(2131820735, fee), competition?.optLong("id"))
                // Set after setClaimAction because that call always resets the icon to 0 and
                // hidden.
                state.claimIconRes.value = 2131165486
                state.claimIconVisible.value = true
            }

            "active" == status && competition?.optBoolean("registered", false) == true -> {
                val onCompetitionPlace = competition?.optBoolean("onCompetitionPlace", false) ?: false
                // The action id carries its verb as a prefix, for example "pause:42" while on the
                // competition place and "resume:42" otherwise.
                setClaimAction(
                    true,
                    getString(if (onCompetitionPlace) 2131820719 else 2131820741),
                    if (onCompetitionPlace) "pause:${competition?.optLong("id")}" else "resume:${competition?.optLong("id")}"
                )
            }

            else -> {
                // With a null rewardId, setClaimAction leaves the button visible but disabled, and
                // the label depends only on "registered".
                setClaimAction(true, getString(if (competition?.optBoolean("registered", false) == true) 2131820736 else 2131820737), null)
            }
        }
    }

    /**
     * An id of 0 or below hides the section and clears its three texts. Only a null or empty name
     * falls back to "Fisch #<id>"; a whitespace name is kept as given.
     */
    fun bindTargetFish(fishId: Int, fishName: String?) {
        if (fishId <= 0) {
            state.targetVisible.value = false
            state.targetLabelState.value = ""
            state.targetHintState.value = ""
            state.targetImageState.value = ""
            return
        }

        val title = if (fishName.isNullOrEmpty()) "Fisch #$fishId" else fishName
        state.targetVisible.value = true
        state.targetLabelState.value = getString(2131820757, title)
        state.targetHintState.value = getString(2131820758)
        state.targetImageState.value = AppUtils.resolveFishImageUrl(this, title, fishId).orEmpty()
    }

    /**
     * Uses the generic title when the source is missing or is the same object as competition
     * (identity check). When pickCompetition swapped in the previous competition, the header shows
     * its water name, then its metric label, plus the target fish when the metric is not distinct.
     */
    fun bindLeaderboard(leaderboard: JSONObject?, competition: JSONObject?, status: String?) {
        val rewardSource = pickCompetition(leaderboard, competition, status)
        if (rewardSource == null || rewardSource === competition) {
            state.leaderboardTitleState.value = getString(2131820702)
        } else {
            val waterName = AppUtils.getWaterDisplayName(this, rewardSource.optString("waterName", ""), rewardSource.optInt("waterId", -1))
            val headerText = StringBuilder(getString(2131820724, waterName))
            headerText.append("\n")
            val metric = rewardSource.optString("metric", "count")
            var metricLabel = getString(metricLabelRes(metric))
            val targetFishId = if (isDistinctMetric(metric)) 0 else rewardSource.optInt("targetFishId", 0)
            if (targetFishId > 0) {
                val targetFishName = AppUtils.getFishName(this, rewardSource.optString("targetFishName", ""), targetFishId)
                metricLabel += " · " + getString(
                    2131820757,
                    if (targetFishName.trim().isEmpty()) "Fisch #$targetFishId" else targetFishName
                )
            }
            headerText.append(metricLabel)
            state.leaderboardTitleState.value = headerText.toString()
        }

        // The rows and metric come from the same source as the title.
        val rows = rewardSource?.optJSONArray("leaderboard")
        leaderboardRows.clear()
        leaderboardMetrics.clear()
        val visibleRows = ArrayList<EventsStandingUi>()
        if (rows != null && rows.length() != 0) {
            val metric = rewardSource?.optString("metric", "count") ?: "count"
            var i = 0
            while (i < rows.length()) {
                // Null rows are skipped before anything is added, so visibleRows, leaderboardRows
                // and leaderboardMetrics stay index-aligned.
                val row = rows.optJSONObject(i)
                if (row == null) {
                    i++
                    continue
                }

                val bestCatch = row.optJSONObject("bestCatch")
                var fishImageUrl = ""
                // A fish image is shown only for "bestScore" rows whose bestCatch has a positive
                // fishId. Each row's text reads "<rank>.  <name>   <formatted value>", with "?"
                // for a missing name.
                if ("bestScore" == metric && bestCatch != null && bestCatch.optInt("fishId", 0) > 0) {
                    fishImageUrl = AppUtils.resolveFishImageUrl(
                        this,
                        bestCatch.optString("fishName", ""),
                        bestCatch.optInt("fishId")
                    ).orEmpty()
                }
                visibleRows.add(
                    EventsStandingUi(
                        "${row.optInt("rank")}.  ${row.optString("userName", "?")}   ${AppUtils.formatStatValue(this, metric, row.optLong("value"))}",
                        fishImageUrl,
                        row.optBoolean("isMe", false)
                    )
                )
                leaderboardRows.add(row)
                leaderboardMetrics.add(metric)
                i++
            }

            // An array holding only nulls still ends with an empty list and the empty message.
            state.leaderboardRowsState.value = visibleRows
            state.leaderboardEmpty.value = visibleRows.isEmpty()
            if (visibleRows.isEmpty()) {
                state.leaderboardEmptyState.value = getString(2131820717)
            }
            bindMyReward(rewardSource)
            return
        }

        // Missing or empty rows give the empty state. Both paths finish with bindMyReward on the
        // same source.
        state.leaderboardEmpty.value = true
        state.leaderboardEmptyState.value = getString(2131820717)
        state.leaderboardRowsState.value = visibleRows
        bindMyReward(rewardSource)
    }

    /**
     * Without "myReward" in the source, the section is hidden and its item list emptied.
     * myRewardItems is cleared in every case.
     */
    fun bindMyReward(rewardSource: JSONObject?) {
        val reward = rewardSource?.optJSONObject("myReward")
        myRewardItems.clear()
        if (reward == null) {
            state.myRewardVisible.value = false
            state.myRewardItemsState.value = ArrayList()
            return
        }

        state.myRewardVisible.value = true
        val rank = reward.optInt("rank", 0)
        val money = reward.optInt("money", 0)
        val supporterDays = reward.optInt("supporterDays", 0)
        state.myRewardTitleState.value = getString(2131820715, rank)
        // Ranks 1 to 3 map to the same medal images that bindCompetition uses for the first three
        // places, chosen by the special flag. Rank 0, which is the default when rank is missing,
        // and ranks above 3 give 0.
        val imageResId = if (rewardSource.optBoolean("special", false)) {
            when (rank - 1) {
                0 -> 2131165460
                1 -> 2131165525
                2 -> 2131165404
                else -> 0
            }
        } else {
            when (rank - 1) {
                0 -> 2131165483
                1 -> 2131165484
                2 -> 2131165482
                else -> 0
            }
        }
        state.myRewardIconRes.value = imageResId
        val claimedItems = reward.optJSONArray("items")
        // The summary comes from rewardSummary, plus an extra line when money is positive. The
        // claimed or unclaimed line appears only when itemIds is non-empty.
        val summaryBuilder = StringBuilder(rewardSummary(money, supporterDays, if (claimedItems != null) claimedItems.length() else 0))
        if (money > 0) {
            summaryBuilder.append("\n").append(getString(2131820746))
        }
        if (!reward.optString("itemIds", "").isEmpty()) {
            summaryBuilder.append("\n").append(getString(if (reward.optBoolean("claimed", false)) 2131820745 else 2131820747))
        }
        state.myRewardSummaryState.value = summaryBuilder.toString()
        val rewardItems = ArrayList<EventsItemUi>()
        if (claimedItems != null) {
            var i = 0
            while (i < claimedItems.length()) {
                val item = claimedItems.optJSONObject(i)
                if (item != null) {
                    myRewardItems.add(item)
                    rewardItems.add(toCatchItem(item))
                }
                i++
            }
        }
        state.myRewardItemsState.value = rewardItems
    }

    /**
     * Every call resets the claim icon, so callers that want an icon set it afterwards. The button
     * is enabled only when rewardId is non-null, and a null label becomes "".
     */
    fun setClaimAction(visible: Boolean, label: String?, rewardId: Any?) {
        pendingRewardId = rewardId
        state.claimVisible.value = visible
        state.claimLabelState.value = label ?: ""
        state.claimEnabled.value = rewardId != null
        state.claimIconRes.value = 0
        state.claimIconVisible.value = false
    }

    /**
     * Converts one reward item JSON object into its UI model. The circle always uses the bonus
     * color, and the special flag is passed through for the UI.
     */
    fun toCatchItem(item: JSONObject?): EventsItemUi {
        val label = AppUtils.getItemDisplayName(this, item)
        val image = AppUtils.resolveItemImageUri(this, item).orEmpty()
        val circleColor = AppUtils.getBonusColor(item)
        // Plain items get a neutral frame; bonus and special items use their own color.
        val frameColor: Int = if (!AppUtils.hasBonus(item) && !AppUtils.isSpecialItem(item)) {
            Color.parseColor("#D7DEE6")
        } else {
            AppUtils.getBonusColor(item)
        }
        return EventsItemUi(
            circleColor,
            frameColor,
            label,
            image,
            AppUtils.isSpecialItem(item)
        )
    }

    /**
     * app3 is assigned before setContent and bindCompetition. bindCompetition then dereferences
     * session data with !!, so that data needs to exist at creation. Binding after setContent
     * still reaches the screen through the state values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492895)
        bindFirstButtons()
        bindButtons(*intArrayOf(2131297044, 2131297046, 2131297048, 2131297050, 2131297052, 2131297053, 2131297054, 2131297055, 2131297056, 2131297043))
        app3 = application as BelreniaApp
        state.keyState.value = SpotPicker.getSpotLabel(this).orEmpty()
        findViewById<ComposeView>(2131296608).setContent {
            ConfiguredEventsScreen(state, actions)
        }
        // The first paint uses the cached competition leaderboard from session data. Fresh data is
        // requested in onResume.
        bindCompetition(app3!!.sessionData!!.competitionLeaderboard)
    }

    override fun onResume() {
        super.onResume()
        // Each resume requests the fishing events again, and the replies arrive through the
        // callbacks below.
        app3!!.adController!!.getFishingEvents()
    }

    /**
     * Posts the leaderboard payload to the UI thread, but only while activeEventId is positive.
     */
    override fun onLeaderboardReceived(payload: JSONArray?) {
        if (activeEventId <= 0) {
            return
        }

        runOnUiThread(TaskRunnable(15, this, payload))
    }

    /**
     * Competition events and info updates are posted to the UI thread unconditionally.
     */
    override fun onCompetitionEvent(event: JSONObject?) {
        runOnUiThread(EventActionRunnable(this, event, 2))
    }

    override fun onInfoUpdate(haul: JSONObject?) {
        runOnUiThread(FishingEventsTask(this, 0))
    }

    /**
     * The base handler runs first. Only the first non-null state update after awaitingHaul was set
     * is forwarded.
     */
    override fun onStateUpdate(state: JSONObject?) {
        super.onStateUpdate(state)
        if (awaitingHaul && state != null) {
            awaitingHaul = false
            runOnUiThread(EventActionRunnable(this, state, 1))
        }
    }

    override fun onHaulUpdate(haul: JSONObject?) {
        // The id is read from the nested "haul" object when present, from "haulId" and otherwise
        // "id". For example, with pendingHaulId 42, {"haul":{"id":42}} matches. The matched update
        // is forwarded as received, not unwrapped, and non-matching updates go to the base
        // handler.
        val resolvedHaul = haul?.optJSONObject("haul") ?: haul
        val haulId = resolvedHaul?.optLong("haulId", resolvedHaul.optLong("id", 0L)) ?: 0L
        if (pendingHaulId > 0L && haulId > 0L && haulId == pendingHaulId) {
            pendingHaulId = 0L
            pendingHaul = null
            runOnUiThread(EventActionRunnable(this, haul, 3))
            return
        }

        super.onHaulUpdate(haul)
    }

    override fun showMessage(text: String?) {
        // A failed haul lookup falls back to the haul data passed in originally.
        if (text != null && text.contains("_getHaulInfoById") && pendingHaulId > 0L) {
            pendingHaulId = 0L
            val fallbackHaul = pendingHaul
            pendingHaul = null
            runOnUiThread(EventActionRunnable(this, fallbackHaul, 0))
            return
        }

        super.showMessage(text)
    }
}
