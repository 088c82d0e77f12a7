// Stands in for an ad SDK internal: the wrapper of the deep-link service binder.
package com.google.android.gms.ads.internal.client.hsdp;

public final class HsdpDeepLinkServiceWrapper {
}
