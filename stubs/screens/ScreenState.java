// Stands in for a shrunk screen state holder.
package screens;

public class ScreenState {
}
