// Stands in for Compose runtime's mutableStateOf.
package state;

public final class StateFactory {
    private StateFactory() {
    }

    /**
     * Takes no mutation policy argument, unlike Compose's mutableStateOf, which accepts one and
     * defaults to structural equality.
     */
    public static MutableValue create(Object initial) {
        return new MutableValue(initial);
    }

    public static final class MutableValue implements ValueHolder {
        private final V.f0_2<Object> state;

        public MutableValue(Object initial) {
            this.state = new V.f0_2<>(initial);
        }

        @Override
        public Object getValue() {
            return state.getValue();
        }

        public void setValue(Object value) {
            state.setValue(value);
        }
    }
}
