// Stands in for Play services RemoteCall: a call made on a connected client, completing a task source.
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, R> {
    void accept(A client, R source);
}
