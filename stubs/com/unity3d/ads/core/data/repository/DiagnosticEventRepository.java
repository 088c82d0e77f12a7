// Stands in for an ad SDK internal: the repository of diagnostic events, here only the last error kept.
package com.unity3d.ads.core.data.repository;

public final class DiagnosticEventRepository {
    public Throwable lastError;
}
