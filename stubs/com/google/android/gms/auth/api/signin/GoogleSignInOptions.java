// Stands in for Play services' GoogleSignInOptions: the requested scopes, account, ID token and
// server client id of a Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoogleSignInOptions {
    /** profile, e-mail, openid and games scopes. */
    public static final Scope w = new Scope("profile");
    public static final Scope x = new Scope("email");
    public static final Scope y = new Scope("openid");
    public static final Scope z = new Scope("https://www.googleapis.com/auth/games");
    /** The default sign-in: profile only, nothing else requested. */
    public static final GoogleSignInOptions v;

    static {
        // Only the profile scope goes in here, whereas Play services' DEFAULT_SIGN_IN also
        // requests the openid scope.
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(w);
        v = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null, new HashMap<>(), null);
    }

    public final int a;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String s;
    public final ArrayList<Object> t;
    public final String u;
    public final HashMap<Object, Object> extensions;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, HashMap<Object, Object> extensions, String logSessionId) {
        this.a = version;
        this.b = scopes;
        this.c = account;
        this.d = idTokenRequested;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.g = serverClientId;
        this.s = hostedDomain;
        this.extensions = extensions;
        this.t = new ArrayList<>(extensions.values());
        this.u = logSessionId;
    }

    /** Extensions keyed by their position. */
    public static HashMap<Object, Object> c(ArrayList<Object> extensions) {
        HashMap<Object, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                map.put(i, extensions.get(i));
            }
        }
        return map;
    }

    public boolean isIdTokenRequested() {
        return d;
    }

    public String getServerClientId() {
        return g;
    }
}
