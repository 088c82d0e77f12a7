package app.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A base stub that hands incoming bundles to {@link BundleCallback}. */
public abstract class CallbackStub extends BinderBase implements BundleCallback {
    public CallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Transaction code 2 carries a bundle.
        if (code == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle bundle = (Bundle) ParcelHelper.readValue(data);
            // Reading must finish before the bundle is delivered.
            ParcelHelper.finishRead(data);
            deliver(bundle);
            return true;
        }
        return false;
    }
}
