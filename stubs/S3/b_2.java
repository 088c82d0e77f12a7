// Stands in for datatransport SynchronizationGuard.CriticalSection (shrunk name): d() runs under the guard.
package S3;

public interface b_2 {
    Object d();
}
