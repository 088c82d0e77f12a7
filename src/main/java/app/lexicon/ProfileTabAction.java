/*
 * Handles every click on the profile screen through one Function0 that switches on kind and works
 * through the SupporterGenderSetter's activity. Kinds 0 to 4 switch tabs. Kind 5 opens the
 * subscription dialog when the app and its billing manager exist. Kinds 6 to 8 set the supporter
 * gender. Kind 9 shows the privacy options form. Kinds 10 and 11 start or resume the fishing
 * journey. Any other kind asks for confirmation before deleting the account. Kind 9 and the
 * default kind cast the activity to ProfileActivity, so they need a presenter built on that
 * screen.
 */
package app.lexicon;

import app.ads.CacheRefreshTask;
import app.ads.PrivacyFormCallback;
import app.belrenia.billing.BillingManager;
import app.client.ui.ProfileActionTask;
import app.client.ui.SupporterGenderSetter;
import app.dialog.AlertDialogFactory;
import app.fishing.TutorialOverlay;
import app.model.ClientStore;
import com.belrenia.client.BelreniaApp;
import com.belrenia.client.R;
import com.belrenia.client.ui.BaseActivity;
import com.belrenia.client.ui.ProfileActivity;
import com.google.android.gms.internal.consent_sdk.zza;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Click actions of the profile screen: tab switches, the subscription dialog, supporter gender,
 * privacy options, fishing journey start/resume and account deletion. Switches on {@code kind}.
 */
public final class ProfileTabAction implements Function0 {
    public final int kind;
    public final SupporterGenderSetter presenter;

    public ProfileTabAction(SupporterGenderSetter presenter, int kind) { this.kind = kind; this.presenter = presenter; }

    @Override
    public Object invoke() {
                Unit unit = Unit.INSTANCE;
                SupporterGenderSetter presenter = this.presenter;
                switch (this.kind) {
                    case 0: {
                        // Kinds 0 to 4 pass the tab names "overview", "settings", "friends",
                        // "competitions" and "awards", in that order.
                        presenter.activity.selectTab("overview");
                        break;
                    }
                    case 1: {
                        presenter.activity.selectTab("settings");
                        break;
                    }
                    case 2: {
                        presenter.activity.selectTab("friends");
                        break;
                    }
                    case 3: {
                        presenter.activity.selectTab("competitions");
                        break;
                    }
                    case 4: {
                        presenter.activity.selectTab("awards");
                        break;
                    }
                    case 5:
                        BaseActivity billingActivity = presenter.activity;
                        BelreniaApp billingApp = billingActivity.app;
                        // If the app or its billing manager is missing, the click does nothing
                        // instead of failing.
                        if (billingApp != null) {
                            BillingManager billing = billingApp.notifier;
                            if (billing != null) {
                                billing.showSubscriptionDialog(billingActivity);
                            }
                        }
                        break;
                    case 6:
                        // Kinds 6, 7 and 8 set the gender to "undefined", "male" and "female".
                        // Kind 6 stores "undefined", the same default used for supporterGender
                        // elsewhere.
                        presenter.setSupporterGender("undefined");
                        break;
                    case 7:
                        presenter.setSupporterGender("male");
                        break;
                    case 8:
                        presenter.setSupporterGender("female");
                        break;
                    case 9: {
                        ProfileActivity profileActivity = (ProfileActivity) presenter.activity;
                        profileActivity.getString(R.string.privacy_choices_makes_uncensored_cloak_option);
                        // Task 2 runs after the consent form closes. If the activity is finishing
                        // or destroyed, the form is not shown and the task runs at once, so the
                        // follow-up step happens either way.
                        ProfileActionTask afterConsent = new ProfileActionTask(profileActivity, 2);
                        if (!profileActivity.isFinishing() && !profileActivity.isDestroyed()) {
                            zza.zza(profileActivity).zzc().zze(profileActivity, new PrivacyFormCallback(profileActivity, afterConsent));
                        } else {
                            afterConsent.run();
                        }

                        return Unit.INSTANCE;
                    }
                    case 10: {
                        BaseActivity journeyActivity = presenter.activity;
                        ClientStore store;
                        JSONObject journey;
                        // With no app or no session store, the journey counts as missing.
                        if (journeyActivity.app != null && (store = journeyActivity.app.sessionData) != null) {
                            journey = store.findFirstFishingTripJourney();
                        } else {
                            journey = null;
                        }

                        String status;
                        if (journey == null) {
                            status = "";
                        } else {
                            status = journey.optString("status", "");
                        }

                        // An "active" journey is left alone. A "paused" one is resumed. A missing
                        // journey, or any other status, starts a new one at "choose_water". For
                        // example, with no store, status is "" and the journey starts.
                        if (!"active".equals(status)) {
                            if ("paused".equals(status)) {
                                TutorialOverlay.sendJourneyUpdate(journeyActivity.app, "resume", "");
                            } else {
                                TutorialOverlay.sendJourneyUpdate(journeyActivity.app, "start", "choose_water");
                            }
                        }
                        break;
                    }
                    case 11:
                        // Unlike kind 10, this always sends a fresh start, whatever the current
                        // journey status.
                        TutorialOverlay.sendJourneyUpdate(presenter.activity.app, "start", "choose_water");
                        break;
                    // Any kind from 12 up, and any negative kind, lands here. Confirming runs
                    // ProfileActionTask(1), and cancelling runs CacheRefreshTask(7).
                    default: {
                        ProfileActivity profileActivity = (ProfileActivity) presenter.activity;
                        String title = profileActivity.getString(R.string.delete_account_title);
                        String message = profileActivity.getString(R.string.delete_account_message);
                        String cancelText = profileActivity.getString(2131820573);
                        AlertDialogFactory.show(
                                profileActivity, title, message, cancelText, R.drawable.close_icon, new CacheRefreshTask(7), profileActivity.getString(R.string.delete_account_button), R.drawable.remove_icon, new ProfileActionTask(profileActivity, 1));
                    }
                }

                return unit;
            }
}
