package app.ads;

import game.fishing.FishingBridge;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.StandardIntegrityManager;

/**
 * Result of preparing the Play Integrity token provider.
 */
public final class IntegrityCallback implements OnSuccessListener, OnFailureListener {
    public final PlayIntegrityHelper owner;

    public IntegrityCallback(PlayIntegrityHelper owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception error){
        owner.preparationInFlight = false;
        // The waiting token request fails with it: rewarded ads are disabled, as after a failed token request.
        RewardedAds.setEnabled(false);
        Log.w("Lure-Integrity", "Could not prepare Play Integrity token provider", error);
    }

    @Override
    public void onSuccess(Object tokenProvider){
        StandardIntegrityManager.StandardIntegrityTokenProvider typedProvider = (StandardIntegrityManager.StandardIntegrityTokenProvider) tokenProvider;
        PlayIntegrityHelper owner = this.owner;
        owner.preparationInFlight = false;
        owner.tokenProvider = typedProvider;

        String challenge = owner.challenge;
        Log.w("Lure-Integrity", "Play Integrity token provider ready pendingChallenge=" + (challenge != null && !challenge.isEmpty()));

        // Resume a token request that waited for the provider
        FishingBridge pendingCallback = owner.pendingCallback;
        if(pendingCallback != null){
            owner.requestToken(pendingCallback);
        }
    }
}
