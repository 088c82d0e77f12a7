/*
 * Flag kind with two shared instances, FIRST and SECOND, both built with the same argument.
 */
package app.model2;

import app.shared.SharedHelpers;

public final class FlagKind extends SharedHelpers {
    public static final FlagKind FIRST = new FlagKind(13);
    public static final FlagKind SECOND = new FlagKind(13);

    public FlagKind(int value) {
        super(value);
    }
}
