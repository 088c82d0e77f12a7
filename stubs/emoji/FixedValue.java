// Stands in for emoji2's ImmutableBool: a state that never changes.
package emoji;

public class FixedValue implements state.ValueHolder {
    public final boolean value;

    public FixedValue(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
