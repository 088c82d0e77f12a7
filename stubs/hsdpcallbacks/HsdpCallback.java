// Stands in for an ad SDK binder callback: the deep-link service's dismissed, error and shown events.
package hsdpcallbacks;

import android.os.Bundle;
import android.os.RemoteException;

public interface HsdpCallback {
    void onDismissed(Bundle bundle) throws RemoteException;

    void onError(Bundle bundle) throws RemoteException;

    void onShown(Bundle bundle) throws RemoteException;
}
