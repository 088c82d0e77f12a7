package net.syvovel;

/**
 * Holds one set of values, chosen by kind. Kind 10 is the push-token memo of the socket client:
 * value is the device's push token, lastPushToken and sessionToken the pair last sent to the
 * server, idToken the sign-in token of the session.
 */
public final class Credentials {
    public final int kind;
    public final boolean flag;
    public Object value;
    public String lastPushToken = "";
    public String sessionToken = "";
    public String idToken = "";

    public Credentials(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.value = kind == 10 ? "" : null;
    }

    public Credentials(int kind) {
        this(kind, false);
    }

    /** Kind 11 is the delegate of a map view: viewDelegate is the view's delegate. */
    public Object viewDelegate;

    /** Kind 11: hands the view's map to the callback. */
    public void requestMap(Object callback) {
        ((com.google.android.gms.maps.OnMapReadyCallback) callback).onMapReady(((app.belrenia.util2.MapViewDelegate) viewDelegate).getMap());
    }

    public String getDeviceToken() {
        return value instanceof String ? (String) value : "";
    }

    public void setDeviceToken(String token) {
        this.value = token == null ? "" : token;
    }

    /**
     * Remembers the push token and session token sent last, so the same pair is not sent again.
     */
    public void storeTokens(String pushToken, String session) {
        this.lastPushToken = pushToken == null ? "" : pushToken;
        this.sessionToken = session == null ? "" : session;
    }
}
