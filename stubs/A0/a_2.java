// Stands in for the shrunk check() failure: throws IllegalStateException with the message.
package A0;

public final class a_2 {
    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
