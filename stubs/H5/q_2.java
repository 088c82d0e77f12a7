// Stands in for a shrunk runtime exception: Maps RuntimeRemoteException with its cause, or a bare unexpected case.
package H5;

import android.os.RemoteException;

public final class q_2 extends RuntimeException {
    public q_2() {
    }

    public q_2(RemoteException cause) {
        super(cause);
    }
}
