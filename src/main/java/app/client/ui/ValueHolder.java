package app.client.ui;

/**
 * Contenitore di un valore intero.
 */
public final class ValueHolder {
        /**
         * Set once in the constructor and never changed afterwards.
         */
        public final int value;

        public ValueHolder(int value) {
            this.value = value;
        }
    }
