/*
 * Client-side binder wrapper that sends one-way transactions with no reply parcel and exposes the
 * wrapped binder through asBinder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** A base implementation of the client proxy side of the service interface. */
public abstract class RemoteProxy implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  public RemoteProxy(IBinder remote, String descriptor) {
    this.binder = remote;
    this.descriptor = descriptor;
  }

  public final void transact(int code, Parcel data) throws RemoteException {
    try {
      binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      // The data parcel is recycled even when transact throws, so callers must not reuse it after
      // this call.
      data.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
