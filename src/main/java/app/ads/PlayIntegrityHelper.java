/*
 * Obtains Play Integrity tokens for challenges that arrive as JSON messages, and switches rewarded
 * ads on or off from the verification result. The constructor disables ads and starts preparing a
 * token provider. handleMessage stores a challenge and calls requestToken, which hashes the
 * challenge and asks the provider for a token. Success goes to DeferredTask, and failure goes to
 * MultiModeCallback in mode 0. The public mutable fields form state shared with these callbacks;
 * MultiModeCallback, for instance, compares requestGeneration, clears requestInFlight and
 * tokenProvider, bumps retryCount and restores challenge.
 */
package app.ads;

import android.util.Base64;
import android.util.Log;

import com.belrenia.client.BelreniaApp;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

import game.fishing.FishingBridge;

public final class PlayIntegrityHelper {
    private static final String TAG = "Acme-Integrity";

    public final StandardIntegrityManager integrityManager;
    /**
     * requestToken does nothing while this is null; MultiModeCallback clears it before preparing
     * again.
     */
    public StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;
    public FishingBridge pendingCallback;
    /**
     * Pending challenge. requestToken sets it to null when it starts a request, so a challenge is
     * sent once unless a failure puts it back.
     */
    public String challenge;
    public boolean tokenReady;
    public boolean requestInFlight;
    public boolean preparationInFlight;
    public int retryCount;
    /**
     * Compared with the generation captured for each request, so that a failure callback from an
     * older request is ignored.
     */
    public long requestGeneration;

    public PlayIntegrityHelper(BelreniaApp app) {
        // Stays disabled until a verification result enables it.
        RewardedAds.setEnabled(false);
        this.integrityManager = IntegrityManagerFactory.createStandard(app.getApplicationContext());
        prepareProvider();
    }

    public boolean handleMessage(JSONObject payload, FishingBridge callback) {
        // Returns false for other objects and for unknown function names; in the second case
        // pendingCallback has still been replaced.
        if (!"playIntegrity".equals(payload.optString("object", ""))) {
            return false;
        }
        pendingCallback = callback;
        String functionName = payload.optString("function", "");
        if ("requestPlayIntegrityChallenge".equals(functionName)) {
            challenge = payload.optString("challenge", "");
            // A new challenge resets the single retry that MultiModeCallback allows.
            retryCount = 0;
            Log.w(TAG, "Play Integrity challenge received"
                    + " challengePresent=" + !challenge.isEmpty()
                    + " providerReady=" + (tokenProvider != null));
            // An empty challenge disables ads without requesting a token.
            if (challenge.isEmpty()) {
                RewardedAds.setEnabled(false);
            } else {
                requestToken(callback);
            }
            return true;
        }
        if ("verifyPlayIntegrity".equals(functionName)) {
            boolean allowed = payload.optBoolean("allowed", false);
            // A missing allowed value is read as false.
            RewardedAds.setEnabled(allowed);
            Log.w(TAG, "Play Integrity verification result allowed=" + allowed
                    + " reason=" + payload.optString("reason", ""));
            return true;
        }
        return false;
    }

    public void prepareProvider() {
        // Skipped while preparationInFlight is set, so overlapping prepare requests are not
        // started from here.
        if (integrityManager == null || preparationInFlight) {
            Log.w(TAG, "Provider preparation skipped managerAvailable=" + (integrityManager != null)
                    + " preparationInFlight=" + preparationInFlight);
            return;
        }
        preparationInFlight = true;
        Log.w(TAG, "Preparing Play Integrity token provider");
        StandardIntegrityManager.PrepareIntegrityTokenRequest request =
                StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                        .setCloudProjectNumber(123456789012L)
                        .build();
        integrityManager.prepareIntegrityToken(request)
                .addOnSuccessListener(new IntegrityCallback(this))
                .addOnFailureListener(new IntegrityCallback(this));
    }

    public void requestToken(FishingBridge callback) {
        // Returns without a request if no provider exists, a request is running, or no challenge
        // is pending. In the first two cases the challenge stays stored for a later call.
        if (tokenProvider == null || requestInFlight || challenge == null || challenge.isEmpty()) {
            return;
        }
        final String requestChallenge = challenge;
        challenge = null;
        String requestHash;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The request hash is the SHA-256 of the prefixed challenge in URL-safe Base64 without
            // padding or line breaks, so its 32 bytes encode to 43 characters.
            byte[] hash = digest.digest(("acme-rewarded-ad-integrity:v1:" + requestChallenge)
                    .getBytes(StandardCharsets.UTF_8));
            requestHash = Base64.encodeToString(
                    hash,
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w(TAG, "Could not calculate Play Integrity request hash", e);
            return;
        }
        requestInFlight = true;
        // The current generation goes to both listeners. The failure listener also gets the
        // original challenge, so it can restore it for a retry.
        long generation = requestGeneration;
        Log.w(TAG, "Requesting Play Integrity token");
        StandardIntegrityManager.StandardIntegrityTokenRequest tokenRequest =
                StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                        .setRequestHash(requestHash)
                        .build();
        tokenProvider.request(tokenRequest)
                .addOnSuccessListener(new DeferredTask(this, generation, callback, requestHash))
                .addOnFailureListener(new MultiModeCallback(this, generation, requestChallenge, 0));
    }
}
