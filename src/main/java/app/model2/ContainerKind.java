/*
 * Abstract intermediate kind that passes its int value straight to SharedHelpers.
 */
package app.model2;

import app.shared.SharedHelpers;

public abstract class ContainerKind extends SharedHelpers {
    public ContainerKind(int value) {
        super(value);
    }
}
