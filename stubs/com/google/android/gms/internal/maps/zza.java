// Stands in for the Maps SDK's binder proxy base: a call is a code and a parcel of arguments,
// answered in process by the delegate's onTransact.
package com.google.android.gms.internal.maps;

import android.os.Parcel;

public abstract class zza {
    /** A fresh argument parcel. */
    public Parcel zza() {
        return Parcel.obtain();
    }

    /** A call with a reply; the reply is read from its start. */
    public Parcel zzJ(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            data.setDataPosition(0);
            onTransact(code, data, reply);
        } finally {
            data.recycle();
        }
        reply.setDataPosition(0);
        return reply;
    }

    /** A call without a reply. */
    public void zzc(int code, Parcel data) {
        try {
            data.setDataPosition(0);
            onTransact(code, data, null);
        } finally {
            data.recycle();
        }
    }

    protected abstract void onTransact(int code, Parcel data, Parcel reply);
}
