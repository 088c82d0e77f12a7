// Stands in for Play Integrity StandardIntegrityManager: tokens are plain base64url JSON verdicts that carry the request hash.
package com.google.android.play.core.integrity;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Builds tokens locally as unpadded base64url JSON verdicts, whereas Play Integrity tokens are
 * encrypted and signed by Google Play and must be decoded through Google's server API.
 */
public final class StandardIntegrityManager {
    /** Whether this device passes the device check. A test may turn it off to see integrity refused. */
    public static boolean deviceMeetsIntegrity = true;

    private final String packageName;

    StandardIntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Always succeeds at once; the real prepare call contacts Google Play and can fail.
     */
    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        return Tasks.forResult(new StandardIntegrityTokenProvider(packageName, request.cloudProjectNumber));
    }

    public static final class StandardIntegrityTokenProvider {
        private final String packageName;
        private final long cloudProjectNumber;

        StandardIntegrityTokenProvider(String packageName, long cloudProjectNumber) {
            this.packageName = packageName;
            this.cloudProjectNumber = cloudProjectNumber;
        }

        public Task<StandardIntegrityToken> request(StandardIntegrityTokenRequest request) {
            try {
                // Verdicts are fixed except the device verdict, which follows
                // deviceMeetsIntegrity; real ones come from Google Play's checks.
                JSONObject verdict = new JSONObject()
                        .put("requestDetails", new JSONObject()
                                .put("requestPackageName", packageName)
                                .put("requestHash", request.requestHash)
                                .put("timestampMillis", System.currentTimeMillis()))
                        .put("appIntegrity", new JSONObject()
                                .put("appRecognitionVerdict", "PLAY_RECOGNIZED")
                                .put("packageName", packageName)
                                .put("cloudProjectNumber", cloudProjectNumber))
                        .put("deviceIntegrity", new JSONObject()
                                .put("deviceRecognitionVerdict", deviceMeetsIntegrity ? new JSONArray().put("MEETS_DEVICE_INTEGRITY") : new JSONArray()));
                String token = Base64.encodeToString(verdict.toString().getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                return Tasks.forResult(new StandardIntegrityToken(token));
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static final class StandardIntegrityToken {
        private final String token;

        StandardIntegrityToken(String token) {
            this.token = token;
        }

        public String token() {
            return token;
        }
    }

    public static final class PrepareIntegrityTokenRequest {
        final long cloudProjectNumber;

        private PrepareIntegrityTokenRequest(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private long cloudProjectNumber;

            public Builder setCloudProjectNumber(long cloudProjectNumber) {
                this.cloudProjectNumber = cloudProjectNumber;
                return this;
            }

            public PrepareIntegrityTokenRequest build() {
                return new PrepareIntegrityTokenRequest(cloudProjectNumber);
            }
        }
    }

    public static final class StandardIntegrityTokenRequest {
        final String requestHash;

        private StandardIntegrityTokenRequest(String requestHash) {
            this.requestHash = requestHash;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String requestHash;

            public Builder setRequestHash(String requestHash) {
                this.requestHash = requestHash;
                return this;
            }

            public StandardIntegrityTokenRequest build() {
                return new StandardIntegrityTokenRequest(requestHash);
            }
        }
    }
}
