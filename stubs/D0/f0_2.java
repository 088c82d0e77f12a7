// Stands in for a shrunk Compose UI node class that a session list hands on as its state; the app
// calls none of its members.
package D0;

public class f0_2 {
}
