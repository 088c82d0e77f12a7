// Stands in for a shrunk screen singleton.
package screens;

public final class InstanceScreen {
    public static final InstanceScreen INSTANCE = new InstanceScreen();
}
