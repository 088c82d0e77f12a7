package app.ipc;

import android.os.IBinder;

/** A proxy implementation that calls transactions on the remote instance of the interface. */
public final class ServiceProxy extends RemoteProxy implements ServiceInterface {
  public ServiceProxy(IBinder remote, String descriptor) {
    super(remote, descriptor);
  }
}
