/*
 * Holds one shared IntHolder default, created with the value 13.
 */
package app.config;

import adtracking.IntHolder;

public abstract class Constants {
    public static final IntHolder DEFAULT_SIZE = new IntHolder(13);
}
