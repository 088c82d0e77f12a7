// Stands in for a shrunk Compose gesture helper that resumes a suspended pointer collection.
package G5;

public final class b_2 {
    private b_2() {
    }

    public static Object m(Object collector, Object flow, Object scope, kotlin.coroutines.Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
