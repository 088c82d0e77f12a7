package app.callback;

/**
 * The screen a record list's selection is shown on.
 */
public final class Callback {
    public final Object activity;

    public Callback(Object activity) {
        this.activity = activity;
    }
}
