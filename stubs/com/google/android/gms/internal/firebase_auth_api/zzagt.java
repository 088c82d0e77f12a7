// Stands in for Firebase Auth's reCAPTCHA configuration: the providers that require reCAPTCHA.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashSet;
import java.util.Set;

public final class zzagt {
    public final Set<String> enforcedProviders = new HashSet<>();

    /** Whether reCAPTCHA is enforced for the provider (e.g. EMAIL_PASSWORD_PROVIDER). */
    public boolean zzc(String provider) {
        return enforcedProviders.contains(provider);
    }
}
