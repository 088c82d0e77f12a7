/*
 * Shows a user ranking screen whose Compose toolbar is driven by rankingState. Each onStart builds
 * a query from that state and the session user id, and requests a page of 20 entries from the ad
 * controller. Ranking replies are posted to the UI thread as JSON strings. pendingHaulId ties a
 * later haul reply, or a "_getHaulInfoById" error, to a pending request: a match clears it and is
 * handled here, and everything else goes to the base class.
 */
package com.belrenia.client.ui

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.belrenia.client.R
import d0.c_2 as ComposableContent
import adtracking.BridgeHandler
import app.client.ui.RankingCallback
import org.json.JSONObject
import app.callbacks.TaskRunnable as CallbackTaskRunnable
import app.lexicon.SearchState
import app.lexicon.ToolbarStateLambda
import app.async.TaskRunnable
import app.belrenia.ui.SpotPicker

class UserRankingActivity : BaseActivity() {

    val rankingState = SearchState()
    /**
     * A value of 0 means nothing is pending. Both handlers below act only when it is positive and
     * reset it to 0 once they do, so a request is answered at most once.
     */
    @JvmField var pendingHaulId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_ranking)

        bindFirstButtons()
        bindButtons(
            R.id.main_nav_news, R.id.main_nav_socials,
            R.id.main_nav_waters, R.id.main_nav_guide,
            R.id.main_nav_tools, R.id.main_btn4,
            R.id.main_btn5, R.id.main_btn6,
            R.id.main_btn7, R.id.main_nav_premium
        )

        // The toolbar state is seeded before the Compose content that reads it is mounted.
        rankingState.pendingInput.value = SpotPicker.getTrimmedLabel(this)
        rankingState.indexState.value = R.drawable.superposition

        // Mount the Compose toolbar.
        val toolbar = findViewById<View>(R.id.ranking_toolbar) as ComposeView
        toolbar.setContent(
            ComposableContent(
                34386328,
                ToolbarStateLambda(
                    rankingState,
                    RankingCallback(this),
                    BridgeHandler(this, 15),
                    RankingCallback(this),
                    RankingCallback(this),
                    1
                ),
                true
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Falls back to user id 0 when the app or its session data is missing.
        val userId = this.app?.sessionData?.userId ?: 0L
        val query = rankingState.buildResult(userId)
        // The page size is fixed at 20. Start, focus user and search text come from the current
        // ranking state.
        this.app?.adController
            ?.getUserRanking(query.start, 20, query.focusUserId, query.search)
    }

    override fun onRankingUpdate(obj: JSONObject) {
        runOnUiThread(CallbackTaskRunnable(24, this, obj.toString()))
    }

    // A haul reply matching the pending request is handled here instead of by the base class.
    override fun onHaulUpdate(obj: JSONObject) {
        // The haul may be nested under "haul" or be the object itself. Its id comes from "haulId",
        // then "id", and a 0 id never matches.
        val info = obj.optJSONObject("haul") ?: obj
        val id = info.optLong("haulId", info.optLong("id", 0))
        if (pendingHaulId > 0 && id > 0 && id == pendingHaulId) {
            pendingHaulId = 0
            runOnUiThread(CallbackTaskRunnable(25, this, obj))
            return
        }
        super.onHaulUpdate(obj)
    }

    // An error for the pending haul request is handled here instead of by the base class.
    override fun showMessage(message: String?) {
        // A message mentioning "_getHaulInfoById" while a haul request is pending is treated as
        // that request's failure.
        if (message != null && message.contains("_getHaulInfoById") && pendingHaulId > 0) {
            pendingHaulId = 0
            runOnUiThread(TaskRunnable(this, 19))
            return
        }
        super.showMessage(message)
    }
}
