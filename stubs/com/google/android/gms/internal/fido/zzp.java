// Stands in for the Play services FIDO client (shrunk name): service is its connected service.
package com.google.android.gms.internal.fido;

public final class zzp {
    public final zzs service;

    public zzp(zzs service) {
        this.service = service;
    }
}
