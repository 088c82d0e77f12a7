/*
 * Holds an E_2 host for the A1.t_2 interface it implements.
 */
package app.launch;

import R1.E_2;

public final class ScreenHolder implements A1.t_2 {
    public final E_2 host;

    public ScreenHolder(E_2 host) {
        this.host = host;
    }
}
