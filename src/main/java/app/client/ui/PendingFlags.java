/*
 * Holds three flags; ready means enabled plus either active or pending.
 */
package app.client.ui;

public final class PendingFlags {
    public boolean enabled;
    public boolean pending;
    public boolean active;

    public boolean isReady() {
        return (this.active || this.pending) && this.enabled;
    }
}
