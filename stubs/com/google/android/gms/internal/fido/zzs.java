// Stands in for the Play services FIDO service (shrunk name): zzc() asks for credentials with a result callback.
package com.google.android.gms.internal.fido;

public interface zzs {
    void zzc(Object callback, Object requestOptions);
}
