/*
 * Final kind that wraps an int through SharedHelpers and has one shared DEFAULT instance.
 */
package app.model2;

import app.shared.SharedHelpers;

public final class BasicKind extends SharedHelpers {
    public static final BasicKind DEFAULT = new BasicKind(13);

    public BasicKind(int value) {
        super(value);
    }
}
