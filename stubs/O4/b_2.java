// Stands in for Play services ObjectWrapper (shrunk name): wraps an object so it can travel as a binder.
package O4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class b_2 extends Binder implements IInterface {
    public final Object a;

    public b_2(Object wrapped) {
        a = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
