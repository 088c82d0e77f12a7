// Stands in for Firebase Auth FirebaseUser (shrunk name).
package X5;

public abstract class l_2 {
}
