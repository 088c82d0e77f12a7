/*
 * Enumerates the two authentication form modes: logging in or registering.
 */
package app.client.ui;

public enum AuthMode {
    LOGIN,
    REGISTER
}
