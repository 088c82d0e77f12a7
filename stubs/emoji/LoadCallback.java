// Stands in for the EmojiCompat init callback that sets a state once fonts are loaded.
package emoji;

public class LoadCallback extends M1.h_2 {
    public final state.ValueHolder state;
    public final Object owner;

    public LoadCallback(state.ValueHolder state, Object owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public void b() {
        if (state instanceof state.StateFactory.MutableValue) {
            ((state.StateFactory.MutableValue) state).setValue(true);
        }
    }
}
