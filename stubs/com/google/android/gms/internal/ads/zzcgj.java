// Stands in for the Mobile Ads SDK's executors: zzh runs work on the caller's thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzcgj {
    public static final Executor zzh = Runnable::run;
}
