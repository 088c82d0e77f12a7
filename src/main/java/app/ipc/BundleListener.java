package app.ipc;

import android.os.Bundle;
import android.os.IInterface;

/** Binder listener that receives bundles. */
public interface BundleListener extends IInterface {
  /** Receives the delivered bundle. */
  void deliver(Bundle bundle);
}
