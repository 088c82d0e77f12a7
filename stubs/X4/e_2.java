// Stands in for the Maps SDK's creator (shrunk name): S() the camera update factory, code 5 the bitmap descriptor factory, code 9 the renderer (1, legacy), code 10 notes the start.
package X4;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzk;

public final class e_2 extends zza {
    private final Object cameraUpdateFactory = new Object();
    private final DescriptorFactory descriptorFactory = new DescriptorFactory();

    public Object S() {
        return cameraUpdateFactory;
    }

    @Override
    protected void onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 5:
                reply.writeStrongBinder(descriptorFactory);
                break;
            case 9:
                reply.writeInt(1);
                break;
            default:
                break;
        }
    }

    static final class DescriptorFactory extends Binder implements zzk {
        DescriptorFactory() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
