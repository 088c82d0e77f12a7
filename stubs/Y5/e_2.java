// Stands in for Firebase Auth's FirebaseUser implementation (shrunk name): c is the app name, key the account it is signed in to.
package Y5;

public final class e_2 extends X5.l_2 {
    public final String c;
    public final String key;

    public e_2(String appName, String key) {
        this.c = appName;
        this.key = key;
    }
}
