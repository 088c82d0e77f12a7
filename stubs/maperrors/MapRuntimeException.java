// Stands in for the Maps SDK RuntimeRemoteException: a failed delegate call.
package maperrors;

import android.os.RemoteException;

public final class MapRuntimeException extends RuntimeException {
    public MapRuntimeException(RemoteException cause) {
        super(cause);
    }
}
