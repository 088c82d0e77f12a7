package app.ipc;

import android.os.IBinder;

/** Converts a service binder into its interface object. */
public interface BinderConverter {
  /**
   * Turns a service binder into its interface object.
   */
  Object asInterface(IBinder binder);
}
