/*
 * Abstract base kind that only passes its int value through to SharedHelpers.
 */
package app.model2;

import app.shared.SharedHelpers;

public abstract class AbstractKind extends SharedHelpers {
    public AbstractKind(int value) {
        super(value);
    }
}
