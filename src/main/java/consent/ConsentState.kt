package consent

import android.app.Activity
import app.ads.ConsentFormCallback
import app.ads.InitTask
import app.ads.RewardedAds
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbo
import com.google.android.ump.ConsentInformation

/**
 * Where the consent flow stands for this process: the consent information, whether an update was
 * requested, whether the form is on screen, and whether the ads start-up has run.
 */
object ConsentState {
    @JvmField
    var consentInfo: ConsentInformation? = null

    @JvmField
    var initialized = false

    @JvmField
    var requested = false

    @JvmField
    var formShowing = false

    @JvmField
    var useCachedInfo = false

    /** Set once ads may be requested and their start-up has been posted. */
    @JvmField
    var consentDone = false

    /** Loads and shows the consent form if it is still required. */
    @JvmStatic
    fun showConsentForm(activity: Activity) {
        if (formShowing) return
        formShowing = true
        val onDismissed = ConsentFormCallback(activity)
        zza.zza(activity).zzc().zzb(zzbo(activity, onDismissed), onDismissed::onConsentFormDismissed, true)
    }

    /**
     * With ads allowed, starts Mobile Ads once and lets the rewarded ads prefetch with the app
     * context.
     */
    @JvmStatic
    fun loadForm(activity: Activity) {
        if (consentDone) return
        consentDone = true
        val appContext = activity.applicationContext
        RewardedAds.appContext = appContext
        RewardedAds.prefetchEnabled = true
        RewardedAds.mainHandler.post(InitTask(appContext, 2))
    }

    // Screens shown through this holder, in the compiled calling form.

    /** The privacy consent screen: title, text and its accept and decline buttons. */
    @JvmStatic
    fun Screen(model: app.lexicon.ConsentModel, helper: app.screens.BaseActivityHelper, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.lexicon.composeWith(composer, changed) { app.lexicon.ConsentScreen(model, helper) }

    /** The friends screen of an instance: its header, the friend lines and the request sections. */
    @JvmStatic
    fun show(state: app.lexicon.PanelState, sender: app.client.ui.FriendRequestSender, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.lexicon.composeWith(composer, changed) { app.lexicon.FriendsScreen(state, sender) }
}
