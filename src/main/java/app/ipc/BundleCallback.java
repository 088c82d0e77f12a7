package app.ipc;

import android.os.Bundle;
import android.os.IInterface;

/** Binder callback that receives bundles. */
public interface BundleCallback extends IInterface {
  /** Receives the delivered bundle. */
  void deliver(Bundle bundle);
}
