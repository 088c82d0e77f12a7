package app.fishing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lightweight handle to a screen's registered view specs.
 */
public final class ScreenLayout {
    public final List elements;

    public ScreenLayout(String name, List elements) {
        // The list is copied and then wrapped read-only, so later edits to the caller's list don't
        // show here.
        this.elements = Collections.unmodifiableList(new ArrayList(elements));
    }
}
