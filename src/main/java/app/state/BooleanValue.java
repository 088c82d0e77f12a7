/*
 * Immutable holder whose getValue returns the boolean fixed at construction, boxed as a Boolean.
 */
package app.state;

import V.N0_2;

public final class BooleanValue implements N0_2 {

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        Boolean b = Boolean.valueOf(value);
        return b;
    }
}
